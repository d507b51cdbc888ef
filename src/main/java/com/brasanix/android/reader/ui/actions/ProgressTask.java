/*
 * Carries the handler, activity, settings, dialog, message, progress and count that a ReplyThread
 * works with. There is no constructor taking them, so every value is filled in through the
 * setters. run starts a new ReplyThread holding this task.
 */
package com.brasanix.android.reader.ui.actions;

import android.app.Dialog;
import android.os.Handler;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.model.ReaderSettings;

public final class ProgressTask implements ActionCallback {
    Handler handler;
    BaseActivity activity;
    ReaderSettings settings;
    /**
     * SendingToast and SendSuccessRunnable call dismiss on this dialog, so setDialog must be given
     * a dialog before run.
     */
    Dialog dialog;
    String message;
    int progress;
    int count;

    @Override
    public final void run() {
        new ReplyThread(this).start();
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores into settings; the class has no separate book field.
     */
    public final void setBook(ReaderSettings settings) {
        this.settings = settings;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
