/*
 * Worker thread that calls loadChapterIndex if the viewed user is already followed and
 * loadChapterText otherwise, each with that user id. It then posts the reply text in a
 * UserFollowResultRunnable to the task's handler.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

final class UserHomeFetchThread extends Thread {
    final UserHomeTask owner;

    UserHomeFetchThread(UserHomeTask userHomeTask) {
        owner = userHomeTask;
    }

    @Override
    public final void run() {
        BookService userService = new UserApiImpl(owner.activity);
        // The followed flag is read once here, so the request matches the state at the moment the
        // thread runs.
        String text= owner.activity.userInfo.isFollowed() ? userService.loadChapterIndex(userService.getCount(), owner.activity.userInfo.getUserId()) : userService.loadChapterText(userService.getCount(), owner.activity.userInfo.getUserId());
        owner.handler.post(new UserFollowResultRunnable(this, text));
    }
}
