/*
 * Callback for an InputDialog. onMessage receives the typed text and starts a ProfileSaveThread,
 * which queues the text and dismisses the dialog.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Handler;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.MessageCallback;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.InputDialog;

public final class ProfileSaveAction implements MessageCallback {
    BaseActivity activity;
    /**
     * Its page width goes into the queued item, along with its footer, or its font name when the
     * footer is null.
     */
    ReaderSettings book;
    InputDialog dialog;
    Handler handler;

    public ProfileSaveAction(BaseActivity activity, ReaderSettings book, Handler handler) {
        this.book = book;
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Set this before onMessage, because the worker calls dismiss on this dialog.
     */
    public final void setPopup(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onMessage(String response) {
        new ProfileSaveThread(this, response).start();
    }
}
