package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

/**
 * Follow or unfollow worker whose result display depends on the task's showResult flag.
 */
final class FollowThread extends Thread {
    final QueueTask queueTask;

    FollowThread(QueueTask queueTask) {
        this.queueTask = queueTask;
    }

    @Override
    public final void run() {
        this.queueTask.handler.post(new FollowRequestToast(this));
        BookService userApiImpl = new UserApiImpl(this.queueTask.activity);
        // auto-flip true selects loadChapterByName, false loadUserText.
        String str = this.queueTask.book.isAutoFlip() ? userApiImpl.loadChapterByName(userApiImpl.getCount(), this.queueTask.book.getPageWidth()) : userApiImpl.loadUserText(userApiImpl.getCount(), this.queueTask.book.getPageWidth());
        // When showResult is false, the reply is dropped after the request completes.
        if (this.queueTask.showResult) {
            this.queueTask.handler.post(new FollowResultRunnable(this, str));
        }
    }
}
