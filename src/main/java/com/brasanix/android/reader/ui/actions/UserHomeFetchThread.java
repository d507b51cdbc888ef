package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

/**
 * Picks which network call to make from the current follow state, then posts the reply back.
 */
final class UserHomeFetchThread extends Thread {
    final UserHomeTask task;

    UserHomeFetchThread(UserHomeTask userHomeTask) {
        task = userHomeTask;
    }

    @Override
    public final void run() {
        BookService userService = new UserApiImpl(task.activity);
        // Runs off the UI thread; a followed user takes the first call, otherwise the second.
        String text= task.activity.userInfo.isFollowed() ? userService.loadChapterByName(userService.getCount(), task.activity.userInfo.getUserId()) : userService.loadUserText(userService.getCount(), task.activity.userInfo.getUserId());
        task.handler.post(new FollowResultRunnable2(this, text));
    }
}
