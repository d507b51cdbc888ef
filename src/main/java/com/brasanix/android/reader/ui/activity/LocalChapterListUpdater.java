/*
 * Puts the local chapter list on screen, and because it touches views it must run on the UI
 * thread.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.activity.adapter.ChapterListAdapter2;

import java.util.List;

final class LocalChapterListUpdater implements Runnable {
    private LocalChapterListActivity activity;
    private final List chapters;

    LocalChapterListUpdater(LocalChapterListActivity activity, List chapters) {
        this.activity = activity;
        this.chapters = chapters;
    }

    @Override
    public final void run() {
        this.activity.refreshContent();
        // On the first run the adapter is built from the activity's book info and bookmark, and
        // the list passed in is not used. Later runs swap that list into the existing adapter.
        if (this.activity.chapterAdapter == null) {
            this.activity.chapterAdapter = new ChapterListAdapter2(this.activity, this.activity.bookInfo, this.activity.bookMark);
            this.activity.listView.setAdapter(this.activity.chapterAdapter);
            return;
        }
        this.activity.chapterAdapter.setChapters(this.chapters);
        this.activity.chapterAdapter.notifyDataSetInvalidated();
        this.activity.chapterAdapter.notifyDataSetChanged();
    }
}
