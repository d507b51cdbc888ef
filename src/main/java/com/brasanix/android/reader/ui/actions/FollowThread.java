package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

/**
 * Follow or unfollow worker whose result display depends on the task's enabled flag.
 */
final class FollowThread extends Thread {
    final QueueTask task;

    FollowThread(QueueTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.handler.post(new FollowRequestToast(this));
        BookService userApiImpl = new UserApiImpl(this.task.activity);
        // auto-flip true unfollows (loadChapterIndex), false follows (loadChapterText).
        String str = this.task.settings.isAutoFlip() ? userApiImpl.loadChapterIndex(userApiImpl.getCount(), this.task.settings.getPageWidth()) : userApiImpl.loadChapterText(userApiImpl.getCount(), this.task.settings.getPageWidth());
        // When enabled is false, the reply is dropped after the request completes.
        if (this.task.enabled) {
            this.task.handler.post(new FollowResultRunnable(this, str));
        }
    }
}
