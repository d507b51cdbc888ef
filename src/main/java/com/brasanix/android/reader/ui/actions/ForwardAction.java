/*
 * Holds the item to forward and, on run, starts a ForwardThread, which reads itemId, activity and
 * handler from this object.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Handler;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;

public final class ForwardAction implements ActionCallback {
    int itemId;
    BaseActivity activity;
    Handler handler;

    public ForwardAction(BaseActivity activity, int itemId, Handler handler) {
        this.itemId = itemId;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        new ForwardThread(this).start();
    }
}
