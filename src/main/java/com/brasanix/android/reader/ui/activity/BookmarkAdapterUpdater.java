/*
 * Puts a loaded bookmark list on screen, and because it touches views it must run on the UI
 * thread. The first run creates the adapter and attaches it to the list view. Later runs swap the
 * new list into the existing adapter.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.activity.adapter.BookmarkAdapter;

import java.util.List;

final class BookmarkAdapterUpdater implements Runnable {
    private BookmarkListActivity activity;
    private final List bookmarks;

    BookmarkAdapterUpdater(BookmarkListActivity activity, List bookmarks) {
        this.activity = activity;
        this.bookmarks = bookmarks;
    }

    @Override
    public final void run() {
        this.activity.refreshContent();
        if (this.activity.adapter == null) {
            this.activity.adapter = new BookmarkAdapter(this.activity, this.bookmarks, this.activity, this.activity.handler);
            this.activity.listView.setAdapter(this.activity.adapter);
        } else {
            this.activity.adapter.setBookmarks(this.bookmarks);
            this.activity.adapter.notifyDataSetInvalidated();
            this.activity.adapter.notifyDataSetChanged();
        }
        // The list is kept on the activity so that later page loads can merge with it.
        this.activity.bookmarks = this.bookmarks;
    }
}
