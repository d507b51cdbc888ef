/*
 * Holds the activity, settings and handler used by the follow flow. run starts a new FollowThread
 * with this task, and FollowRequestToast and FollowResultRunnable reach the activity and settings
 * back through it.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Handler;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.model.ReaderSettings;

public final class QueueTask implements ActionCallback {
    BaseActivity activity;
    ReaderSettings settings;
    Handler handler;
    boolean enabled;

    public QueueTask(BaseActivity activity, ReaderSettings settings, Handler handler) {
        enabled = true;
        this.settings = settings;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        new FollowThread(this).start();
    }
}
