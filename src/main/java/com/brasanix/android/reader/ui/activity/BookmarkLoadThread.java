/*
 * Loads the bookmarks on a background thread and shows them, or refreshes the content and posts a
 * no-bookmark notice when none come back.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;

import java.util.List;

final class BookmarkLoadThread extends Thread {
    private BookmarkListActivity activity;

    BookmarkLoadThread(BookmarkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            List bookmarkInfoList = BookmarkListActivity.loadBookmarks(this.activity);
            // Null and empty results are treated alike.
            if (bookmarkInfoList == null || bookmarkInfoList.size() <= 0) {
                this.activity.refreshContent();
                this.activity.postDelayedAction(R.string.no_such_bookmark);
                return;
            }
            this.activity.showBookmarks(bookmarkInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
