package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

/**
 * Runs the like request off the UI thread and hands the server reply back to the handler for
 * display.
 */
final class LikeRequestThread extends Thread {
    final LikeAction action;

    LikeRequestThread(LikeAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        BookService userApiImpl = new UserApiImpl(this.action.activity);
        // The settings' auto-flip flag picks which of two calls is made; both take the same count and
        // page width.
        String followPerson = this.action.settings.isAutoFlip() ? userApiImpl.loadChapterIndex(userApiImpl.getCount(), this.action.settings.getPageWidth()) : userApiImpl.loadChapterText(userApiImpl.getCount(), this.action.settings.getPageWidth());
        this.action.handler.post(new FollowStateRunnable(this, followPerson));
    }
}
