/*
 * Holds the inputs for an avatar change and, on run, hands itself to an AvatarUploadThread. That
 * worker and its posted runnables read these package-private fields directly.
 */
package com.brasanix.android.reader.ui.actions;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.brasanix.android.reader.ui.callback.ActionCallback;

public final class AvatarAction implements ActionCallback {
    String keyword;
    int flag;
    Handler handler;
    Context context;
    ImageView avatarView;

    public AvatarAction(Context context, Handler handler, ImageView avatarView) {
        this.handler = handler;
        this.context = context;
        this.avatarView = avatarView;
    }

    @Override
    public final void run() {
        new AvatarUploadThread(this).start();
    }

    /**
     * Call this before run, because the worker builds the file name keyword + ".jpg" from it.
     */
    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * flag starts at 0; this sets it to 1, and the worker passes that value to the upload call.
     */
    public final void enableFlag() {
        this.flag = 1;
    }
}
