/*
 * Checks the server for new chapters of the current book and reports the result in a toast posted
 * to the activity's handler. While a book import is running, it posts an "updating" notice instead
 * and does nothing else.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.db.BookInfoDatabase;

import java.util.List;

final class ChapterUpdateThread extends Thread {
    final ChapterUpdateClickListener listener;

    ChapterUpdateThread(ChapterUpdateClickListener chapterUpdateClickListener) {
        this.listener = chapterUpdateClickListener;
    }

    @Override
    public final void run() {
        try {
            String message;
            if (BookInfoDatabase.importing) {
                this.listener.activity.handler.post(new UpdatingToastRunnable(this));
                return;
            }
            // The count stored for the bookmark's current chapter is passed to downloadChapter
            // together with that chapter.
            int chapterCount = BookInfoDatabase.getInstance(this.listener.activity).getChapterCount(this.listener.activity.bookMark.getCurrentChapter());
            List downloadPageInfo = new ChapterRepositoryImpl().downloadChapter(this.listener.activity, this.listener.activity.bookMark.getCurrentChapter(), chapterCount, 100000).getItems();
            // A null list means failure and an empty list means there are no new chapters.
            // Otherwise the message gives the count, for example "成功更新了3章" for 3 chapters.
            if (downloadPageInfo != null) {
                if (downloadPageInfo.size() == 0) {
                    message = "已经是最新章节啦";
                } else {
                    message = "成功更新了" + downloadPageInfo.size() + "章";
                }
            } else {
                message = "更新章节失败，请重试！";
            }
            this.listener.activity.handler.post(new ToastRunnable(this, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
