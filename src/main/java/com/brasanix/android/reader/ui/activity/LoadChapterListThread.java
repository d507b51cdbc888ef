/*
 * Worker thread that loads the activity's chapter entry from ChapterRepositoryImpl and sets its
 * chapter count from DownloadHelper. If the stored entry already has chapters, a fetch of size 1
 * is used only to read the count. If it has none, a fetch of size 30 is appended to the entry. A
 * non-empty list is then posted to the activity, an empty one leads to refreshContent, and any
 * exception is only printed.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.ChapterStore;
import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.ui.model.PageInfo;
import com.brasanix.android.reader.ui.settings.DownloadHelper;

import java.util.List;

final class LoadChapterListThread extends Thread {

    private BookChapterListActivity activity;

    LoadChapterListThread(BookChapterListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
		try {
			ChapterStore database = new ChapterRepositoryImpl();
			activity.bookInfo = database.loadChapterEntry(activity, activity.bookMark.getCurrentChapter());
	        List<PageInfo> list = activity.bookInfo.getChapters();
	        if (list != null && !list.isEmpty()) {
	            // The stored chapters are kept as they are. The chapter index of the first fetched
	            // item becomes the count, so a first item with index 120 gives a count of 120.
	            List<PageInfo> latest = DownloadHelper.fetchChapterList(activity, 0, 1, activity.bookMark.getCurrentChapter());
	            if (latest.size() > 0) {
	            	activity.bookInfo.setChapterCount(latest.get(0).getChapterIndex());
	            } else {
	            	// latest is empty here, so this sets the count to 0.
	            	activity.bookInfo.setChapterCount(latest.size());
	            }
	        } else {
	            list = DownloadHelper.fetchChapterList(activity, 0, 30, activity.bookMark.getCurrentChapter());
	            // The fetched chapters are appended into the list owned by bookInfo, so they
	            // become part of the loaded entry.
	            activity.bookInfo.getChapters().addAll(list);
	            if (list.size() > 0) {
	            	activity.bookInfo.setChapterCount(list.get(0).getChapterIndex());
	            } else {
	            	activity.bookInfo.setChapterCount(0);
	            }
	        }
        	// At this point list holds the stored chapters from the first branch or the fetched
        	// ones from the second.
        	if (list != null && list.size() > 0) {
				// Both only post to the handler, so they are safe on this worker thread.
				BookChapterListActivity.postChapterList(activity, list);
				BookChapterListActivity.postListRefresh(activity);
			} else {
				activity.refreshContent();
			}
		} catch (Exception e) {
			// On any exception nothing is posted and bookInfo may be left partly updated. An
			// example is a null chapter list, which fails when addAll is called on it.
			e.printStackTrace();
		}
        
    }

}
