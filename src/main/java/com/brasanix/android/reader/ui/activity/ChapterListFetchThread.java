/*
 * Runs on its own thread. It downloads the chapter list of the bookmark's current chapter,
 * requesting offset 0 and a limit of 100000. When that download returns chapters, it reads the
 * stored chapter entry and posts it to the screen. Otherwise it only refreshes the content.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.ChapterStore;
import com.brasanix.android.reader.download.ChapterRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

final class ChapterListFetchThread extends Thread {

	private BookChapterListActivity activity;

	ChapterListFetchThread(BookChapterListActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
		    List chapterList = new ArrayList();
		    ChapterStore chapterStore = new ChapterRepositoryImpl();
			List serverList = chapterStore.downloadChapter(activity, activity.bookMark.getCurrentChapter(), 0, 100000).getChapters();
			List localList = null;
			// The stored entry is read only when the download returned chapters, so an empty or
			// null download always ends in refreshContent.
			if ((serverList == null) || (serverList.isEmpty()))
				localList = new ArrayList();
			else
				localList = chapterStore.loadChapterEntry(activity, activity.bookMark.getCurrentChapter()).getChapters();
			// A stored list with at least one chapter is posted; a null or empty one falls back to
			// refreshContent.
			if ((localList != null) && (localList.size() > 0))
				BookChapterListActivity.postChapterList(activity, localList);
			else
				activity.refreshContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
