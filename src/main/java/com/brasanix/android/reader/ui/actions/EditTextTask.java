/*
 * Holds an EditText, a handler and a pending text. run does not touch the view itself; it posts a
 * SetTextRunnable wrapping this task to the handler.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Handler;
import android.widget.EditText;

import com.brasanix.android.reader.ui.callback.ActionCallback;

public final class EditTextTask implements ActionCallback {
    EditText editText;
    private Handler handler;
    String text;

    public EditTextTask(EditText editText, Handler handler) {
        this.editText = editText;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The task is posted rather than applied here, so the work runs on the handler's thread.
        handler.post(new SetTextRunnable(this));
    }

    public final void setText(String text) {
        this.text = text;
    }
}
