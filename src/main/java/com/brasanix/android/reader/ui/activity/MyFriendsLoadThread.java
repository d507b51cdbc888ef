/*
 * Loads one page of friends on a background thread. It fetches users through activity.fetchUsers,
 * merges them with the entries already in activity.friends, and passes the result and a first-page
 * flag to MyFriendsActivity.dispatchUsers. For the first page (loadType 1), it queues codes 4 and
 * 5 before fetching so the UI resets first.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class MyFriendsLoadThread extends Thread {

    private MyFriendsActivity activity;

    private final int loadType;

    private final int pageIndex;

    MyFriendsLoadThread(MyFriendsActivity parentActivity, int type, int index) {
        super();
        activity = parentActivity;
        loadType = type;
        pageIndex = index;
    }

    @Override
    public final void run() {
        boolean isFirstPage = false;

        List topicList = new ArrayList();

        if (loadType == 1) {

            activity.handler.sendEmptyMessage(4);

            // This empty list is sent with code 5. A non-empty first-page fetch replaces topicList
            // with the fetched list, so the sent list stays empty.
            Message m = activity.handler.obtainMessage(5, topicList);

            activity.handler.sendMessage(m);

            if (activity.friends != null) {
                activity.friends = new ArrayList();
            }

            isFirstPage = true;
        }

        List userList = activity.fetchUsers(activity.listType, loadType, pageIndex);

        if (userList != null && userList.size() > 0 && loadType == 1) {
            activity.handler.sendEmptyMessage(3);
            topicList = userList;
            // load more
        } else if (userList != null && userList.size() > 0) {
            // Later pages copy the current list, drop its last entry and append the new users. For
            // example, 11 held entries and 10 fetched users give 20.
            topicList.addAll(activity.friends);
            topicList.remove(topicList.size() - 1);
            topicList.addAll(userList);
        } else {
            // A null or empty fetch resends the current list minus its last entry, or an empty
            // list if nothing is held.
            if (activity.friends.size() > 0) {
                topicList.addAll(activity.friends);
                topicList.remove(topicList.size() - 1);
            }
        }
        MyFriendsActivity.dispatchUsers(activity, topicList, isFirstPage);
    }
}
