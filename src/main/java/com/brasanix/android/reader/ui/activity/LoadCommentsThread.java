/*
 * Worker thread that loads one page of comments (listType 100) or readings (any other type) and
 * merges it with the list already shown. For page 1 it first sends what 4 and then what 5 with the
 * still-empty working list. It always finishes with what 3, followed by what 2 carrying the merged
 * list.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class LoadCommentsThread extends Thread {

    private final int page;
    private final int pageSize;
    private CommentUserBundleActivity activity;

    LoadCommentsThread(CommentUserBundleActivity activity, int page, int pageSize) {
        this.activity = activity;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final void run() {
        List newList = new ArrayList();
        if (page == 1) {
            activity.handler.sendEmptyMessage(4);
            // newList is the same object later filled and sent with what 2, so both messages carry
            // one list instance.
            Message msg = activity.handler.obtainMessage(5, newList);
            activity.handler.sendMessage(msg);
        }
        if (activity.listType == 100) {
            List list = activity.fetchComments(page, pageSize);
            // On page 1 with results, newList is just the fetched page. Otherwise the current
            // list, minus its last element, is followed by any fetched items: 11 stored items plus
            // a 10-item page 2 give 20.
            if (list == null || list.size() <= 0 || page != 1) {
                if (list != null && list.size() > 0) {
                    newList.addAll(activity.commentList);
                    newList.remove(newList.size() - 1);
                    newList.addAll(list);
                } else if (activity.commentList.size() > 0) {
                    newList.addAll(activity.commentList);
                    newList.remove(newList.size() - 1);
                }
            } else {
                newList.addAll(list);
            }
        } else {
            List list = activity.fetchReadings(page, pageSize);
            // This applies the same merge to readingList and the readings page.
            if (list == null || list.size() <= 0 || page != 1) {
                if (list != null && list.size() > 0) {
                    newList.addAll(activity.readingList);
                    newList.remove(newList.size() - 1);
                    newList.addAll(list);
                } else if (activity.readingList.size() > 0) {
                    newList.addAll(activity.readingList);
                    newList.remove(newList.size() - 1);
                }
            } else {
                newList.addAll(list);
            }
        }
        // what 3 always goes before what 2, so the refresh is queued ahead of the append.
        activity.handler.sendEmptyMessage(3);
        Message msg = activity.handler.obtainMessage(2, newList);
        activity.handler.sendMessage(msg);
    }

}
