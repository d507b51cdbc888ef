/*
 * Callback for an InputDialog. onMessage starts a PublishThread with the typed text, and that
 * thread reads itemId, action, activity and handler from this object.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Handler;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.MessageCallback;
import com.brasanix.android.reader.ui.widgets.InputDialog;

public final class ReplyAction implements MessageCallback {
    int action;
    BaseActivity activity;
    InputDialog dialog;
    Handler handler;
    int itemId;

    public ReplyAction(BaseActivity activity, int itemId, int action, Handler handler) {
        this.itemId = itemId;
        this.action = action;
        this.activity = activity;
        this.handler = handler;
    }

    public final void setPopup(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onMessage(String response) {
        new PublishThread(this, response).start();
    }
}
