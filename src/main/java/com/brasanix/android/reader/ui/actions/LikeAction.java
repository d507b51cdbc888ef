/*
 * Gathers the settings, views and handler for a like-style request. On run it queues
 * DisableRunnable on the handler and starts LikeRequestThread, which posts a FollowStateRunnable
 * back through the same handler.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.model.ReaderSettings;

public final class LikeAction implements ActionCallback {
    ReaderSettings settings;
    BaseActivity activity;
    Handler handler;
    ImageView coverView;
    TextView labelView;

    public LikeAction(BaseActivity activity, ReaderSettings settings, Handler handler, ImageView coverView, TextView labelView) {
        this.settings = settings;
        this.activity = activity;
        this.handler = handler;
        this.coverView = coverView;
        this.labelView = labelView;
    }

    @Override
    public final void run() {
        // This is queued before the worker starts, so the disable step sits ahead of the worker's
        // result in the handler's queue.
        this.handler.post(new DisableRunnable(this));
        new LikeRequestThread(this).start();
    }
}
