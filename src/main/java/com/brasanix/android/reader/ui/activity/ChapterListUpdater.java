/*
 * Applies a chapter list to the chapter screen's list view, so it must run on the UI thread. The
 * first run creates the adapter and attaches it. Later runs reuse that adapter, swap in the new
 * chapters and notify it.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.activity.adapter.ChapterListAdapter;

import java.util.List;

final class ChapterListUpdater
	implements Runnable {

	private final List chapters;
	private BookChapterListActivity activity;

	ChapterListUpdater(BookChapterListActivity activity, List chapters) {
		this.activity = activity;
		this.chapters = chapters;
	}

	public final void run() {
		activity.refreshContent();
		if (this.activity.chapterAdapter == null) {
			activity.chapterAdapter = new ChapterListAdapter(this.activity, this.chapters, activity, this.activity.bookMark);
			this.activity.chapterList.setAdapter(this.activity.chapterAdapter);
		} else {
			this.activity.chapterAdapter.setChapters(this.chapters);
			// Invalidating first makes the list view drop its current item views before the change
			// notice rebuilds them from the new chapters.
			this.activity.chapterAdapter.notifyDataSetInvalidated();
			this.activity.chapterAdapter.notifyDataSetChanged();
		}
	}
}
