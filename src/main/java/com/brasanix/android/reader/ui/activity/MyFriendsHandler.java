/*
 * Turns integer message codes into MyFriendsActivity UI calls on the looper thread this handler
 * was created on. Background code such as MyFriendsLoadThread and MyFriendsLoadListener can
 * therefore request list and search-bar changes through messages.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

final class MyFriendsHandler extends Handler {
    private MyFriendsActivity activity;

    MyFriendsHandler(MyFriendsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes 1 and 5 both rebuild the adapter from msg.obj, and code 2 refreshes it with
        // msg.obj. Codes 3, 4 and 6 to 12 ignore the payload and call one activity method each.
        // Any other code does nothing.
        if (msg.what != 1 && msg.what != 5) {
            if (msg.what == 2) {
                MyFriendsActivity.refreshAdapter(activity, msg.obj);
            } else if (msg.what == 3) {
                // Code 3 hides the loading view once the first page came back with data.
                activity.refreshContent();
            } else if (msg.what == 4) {
                activity.updateUi();
            } else if (msg.what == 6) {
                MyFriendsActivity.showNavButtons(activity);
            } else if (msg.what == 7) {
                MyFriendsActivity.showSearchBar(activity);
            } else if (msg.what == 8) {
                MyFriendsActivity.hideSearchViews(activity);
            } else if (msg.what == 9) {
                MyFriendsActivity.slideSearchBarOut(activity);
            } else if (msg.what == 10) {
                MyFriendsActivity.slideSearchBarBack(activity);
            } else if (msg.what == 11) {
                MyFriendsActivity.slideSearchBarIn(activity);
            } else if (msg.what == 12) {
                MyFriendsActivity.hideSearchBox(activity);
            }
        } else {
            MyFriendsActivity.initAdapter(activity, msg.obj);
        }
    }
}
