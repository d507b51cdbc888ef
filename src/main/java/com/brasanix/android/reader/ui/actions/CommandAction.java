/*
 * Keeps a text content and, on run, starts a NicknameThread, which reads content, context and
 * handler from this object.
 */
package com.brasanix.android.reader.ui.actions;

import android.content.Context;
import android.os.Handler;

import com.brasanix.android.reader.ui.callback.ActionCallback;

public final class CommandAction implements ActionCallback {
    String content;
    Context context;
    Handler handler;

    public CommandAction(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void run() {
        new NicknameThread(this).start();
    }

    /**
     * Set this before run, since the worker reads content.
     */
    public final void setContent(String content) {
        this.content = content;
    }
}
