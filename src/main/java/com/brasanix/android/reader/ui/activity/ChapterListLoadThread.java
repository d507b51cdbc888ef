/*
 * Runs on a worker thread. It fetches one page of chapters, appends them to the chapters already
 * held in bookInfo, then posts the whole accumulated list and marks the screen loaded. If a
 * selection index was given, it also queues that selection on the UI handler.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Looper;

import com.brasanix.android.reader.ui.settings.DownloadHelper;

import java.util.List;

final class ChapterListLoadThread extends Thread {

	private final int bookId;
	private final int pageIndex;
	/**
	 * A negative value means no chapter gets selected after loading.
	 */
	private final int selectIndex;
	private BookChapterListActivity activity;

	ChapterListLoadThread(BookChapterListActivity activity, int bookId, int pageIndex, int selectIndex) {
		this.activity = activity;
		this.bookId = bookId;
		this.pageIndex = pageIndex;
		this.selectIndex = selectIndex;
	}

	public final void run() {
		// Gives this worker a Looper, so anything on it that creates a Handler can do so; a second
		// prepare on the same thread would throw.
		Looper.prepare();
		try {
		    List chapterList = DownloadHelper.fetchChapterList(activity, bookId, pageIndex, activity.bookMark.getCurrentChapter());
		    if ((chapterList != null) && (chapterList.size() > 0)) {
				// The fetched entries are appended after the chapters loaded so far.
				activity.bookInfo.getChapters().addAll(chapterList);
			}
		    // The full accumulated list is posted, not just the new page: with 50 chapters held
		    // and 50 fetched, 100 are shown.
		    if ((chapterList != null) && (chapterList.size() > 0)) {
				BookChapterListActivity.postChapterList(this.activity, activity.bookInfo.getChapters());
				BookChapterListActivity.setLoaded(this.activity);
				if (this.selectIndex >= 0)
					activity.handler.post(new ChapterSelectionRunnable(activity, this.selectIndex));
			}
		    // Runs whether or not the fetch returned anything, so an empty page still refreshes
		    // the screen.
		    activity.refreshContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
