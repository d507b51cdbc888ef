/*
 * Takes no constructor arguments, so every field starts as null or 0 and is filled by the setters.
 * run then starts a SubmitThread, which reads handler, activity, book, pageIndex and pageSize
 * directly.
 */
package com.brasanix.android.reader.ui.actions;

import android.app.Dialog;
import android.os.Handler;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.model.ReaderSettings;

public final class TopicPostAction implements ActionCallback {
    Dialog dialog;
    ReaderSettings book;
    int pageIndex;
    int pageSize;
    Handler handler;
    BaseActivity activity;

    /**
     * Set handler, activity and book before calling run, because the worker dereferences each of
     * them.
     */
    @Override
    public final void run() {
        new SubmitThread(this).start();
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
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

    public final void setBook(ReaderSettings book) {
        this.book = book;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
