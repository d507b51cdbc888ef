package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches list-screen messages on the UI thread. Codes 1 and 5 both set the list from msg.obj;
 * unknown codes are ignored.
 */
final class MyFriendsHandler extends Handler {
    private MyFriendsActivity activity;

    MyFriendsHandler(MyFriendsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 1 && msg.what != 5) {
            if (msg.what == 2) {
                MyFriendsActivity.access$700(activity, msg.obj);
            } else if (msg.what == 3) {
                // Code 3 means the first page came back with data.
                activity.onFirstPageLoaded();
            } else if (msg.what == 4) {
                activity.updateUi();
            } else if (msg.what == 6) {
                MyFriendsActivity.access$100(activity);
            } else if (msg.what == 7) {
                MyFriendsActivity.access$600(activity);
            } else if (msg.what == 8) {
                MyFriendsActivity.access$900(activity);
            } else if (msg.what == 9) {
                MyFriendsActivity.access$1000(activity);
            } else if (msg.what == 10) {
                MyFriendsActivity.access$1100(activity);
            } else if (msg.what == 11) {
                MyFriendsActivity.access$1200(activity);
            } else if (msg.what == 12) {
                MyFriendsActivity.access$1300(activity);
            }
        } else {
            MyFriendsActivity.access$200(activity, msg.obj);
        }
    }
}
