/*
 * Reloads or pages the bookmark list on a background thread, merges the result with the stored
 * list and passes the merged list to showBookmarks; a refresh type of 1 starts from scratch.
 */
package com.brasanix.android.reader.ui.activity;

import java.util.ArrayList;
import java.util.List;

final class BookmarkPageLoadThread extends Thread {
    private BookmarkListActivity activity;
    private final int refreshType;

    BookmarkPageLoadThread(BookmarkListActivity activity, int refreshType) {
        this.activity = activity;
        this.refreshType = refreshType;
    }

    @Override
    public final void run() {
        List bookmarks = new ArrayList();
        // A full refresh first shows an empty list and resets the stored list, so the merge below
        // starts from nothing.
        if (this.refreshType == 1) {
            this.activity.showBookmarks(bookmarks);
            this.activity.updateUi();
            if (this.activity.bookmarks != null) {
                this.activity.bookmarks = new ArrayList();
            }
        }
        List moreBookmarks = new ArrayList();
        if (this.activity.bookmarks == null || this.activity.bookmarks.isEmpty()) {
            moreBookmarks.addAll(BookmarkListActivity.loadBookmarks(this.activity));
        } else {
            moreBookmarks.addAll(BookmarkListActivity.loadBookmarks(this.activity));
        }
        if (moreBookmarks.size() > 0 && this.refreshType == 1) {
            // With the adapter cleared, code that checks for a null adapter, such as
            // BookmarkAdapterUpdater, builds a new adapter instead of swapping the list.
            this.activity.adapter = null;
            bookmarks = moreBookmarks;
        } else if (moreBookmarks.size() > 0) {
            bookmarks.addAll(this.activity.bookmarks);
            bookmarks.remove(bookmarks.size() - 1);
            bookmarks.addAll(moreBookmarks);
        } else if (this.activity.bookmarks != null && this.activity.bookmarks.size() > 0) {
            bookmarks.addAll(this.activity.bookmarks);
            bookmarks.remove(bookmarks.size() - 1);
        }
        this.activity.showBookmarks(bookmarks);
    }
}
