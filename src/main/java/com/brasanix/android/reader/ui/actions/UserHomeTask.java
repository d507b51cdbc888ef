/*
 * Holds a UserHomeActivity and its handler. run starts a new UserHomeFetchThread, whose result
 * comes back through this handler.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Handler;

import com.brasanix.android.reader.ui.activity.UserHomeActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;

public final class UserHomeTask implements ActionCallback {
    UserHomeActivity activity;
    Handler handler;

    public UserHomeTask(UserHomeActivity userHomeActivity, Handler handler) {
        activity = userHomeActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        new UserHomeFetchThread(this).start();
    }
}
