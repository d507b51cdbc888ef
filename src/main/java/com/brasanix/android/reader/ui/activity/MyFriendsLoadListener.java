/*
 * Starts a friends-list load. It first queues code 5 with an empty list so the handler rebuilds
 * the adapter empty, then starts a UserListLoaderThread2 for the given list type.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import com.brasanix.android.reader.ui.callback.ToggleCallback;

import java.util.ArrayList;

final class MyFriendsLoadListener implements ToggleCallback {

    final MyFriendsActivity activity;

    MyFriendsLoadListener(MyFriendsActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onToggle(int listType, int pageIndex, boolean isNetOnline) {
        // pageIndex and isNetOnline are not used here.
        Message m = activity.handler.obtainMessage(5, new ArrayList());
        activity.handler.sendMessage(m);
        new UserListLoaderThread2(this, listType).start();
    }
}
