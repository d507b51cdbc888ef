package com.brasanix.android.reader.ui.actions;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.model.Book;

/**
 * Like callback: disables the control on the UI thread, then sends the request from a worker
 * thread.
 */
public final class LikeAction implements ActionCallback {
    Book book;
    BaseActivity activity;
    Handler handler;
    ImageView coverView;
    TextView titleView;

    public LikeAction(BaseActivity activity, Book book, Handler handler, ImageView coverView, TextView titleView) {
        this.book = book;
        this.activity = activity;
        this.handler = handler;
        this.coverView = coverView;
        this.titleView = titleView;
    }

    @Override
    public final void run() {
        // The disable is posted before the thread starts, so the control is off before any reply
        // can arrive.
        this.handler.post(new DisableRunnable(this));
        new LikeRequestThread(this).start();
    }
}
