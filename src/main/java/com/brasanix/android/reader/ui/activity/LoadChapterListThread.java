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

	/**
	 * Uses the stored chapters when present and then only reads the latest chapter index;
	 * otherwise it fetches the first 30.
	 */
	@Override
    public final void run() {
		try {
			ChapterStore database = new ChapterRepositoryImpl();
			activity.bookInfo = database.loadChapterEntry(activity, activity.bookMark.getBookId());
	        List<PageInfo> list = activity.bookInfo.getChapters();
	        if (list != null && !list.isEmpty()) {
	            List<PageInfo> latest = DownloadHelper.fetchChapterList(activity, 0, 1, activity.bookMark.getBookId());
	            if (latest.size() > 0) {
	            	// The chapter count is the index of the first fetched item, so that item is
	            	// taken to be the newest.
	            	activity.bookInfo.setChapterCount(latest.get(0).getChapterIndex());
	            } else {
	            	activity.bookInfo.setChapterCount(latest.size());
	            }
	        } else {
	            list = DownloadHelper.fetchChapterList(activity, 0, 30, activity.bookMark.getBookId());
	            // Adding to getChapters assumes the stored entry gives a list that is not null.
	            activity.bookInfo.getChapters().addAll(list);
	            if (list.size() > 0) {
	            	activity.bookInfo.setChapterCount(list.get(0).getChapterIndex());
	            } else {
	            	activity.bookInfo.setChapterCount(0);
	            }
	        }
        	if (list != null && list.size() > 0) {
				// showChapters and refreshChapterViews are called on this worker thread.
				activity.showChapters(list);
				activity.refreshChapterViews();
			} else {
				activity.refreshContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
    }

}
