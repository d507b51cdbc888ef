/*
 * Worker for AvatarAction. It first posts the background update when a view was given, then
 * uploads the keyword's file and posts the reply to the handler as an AvatarUploadResultRunnable.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

final class AvatarUploadThread extends Thread {
    final AvatarAction action;

    AvatarUploadThread(AvatarAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        if (this.action.avatarView != null) {
            this.action.handler.post(new AvatarBackgroundRunnable(this));
        }
        BookService userApiImpl = new UserApiImpl(this.action.context);
        // Passes the current count, the file name and the action's flag, which is 0 or 1.
        String str = userApiImpl.loadAppText(userApiImpl.getCount(), this.action.keyword + ".jpg", this.action.flag);
        this.action.handler.post(new AvatarUploadResultRunnable(this, str, userApiImpl));
    }
}
