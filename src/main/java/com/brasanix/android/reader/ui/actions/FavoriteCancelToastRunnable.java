/*
 * Shows a short toast while FavoriteCancelThread's cancel-favorite request is in flight.
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class FavoriteCancelToastRunnable implements Runnable {
    private FavoriteCancelThread cancelThread;

    FavoriteCancelToastRunnable(FavoriteCancelThread cancelThread) {
        this.cancelThread = cancelThread;
    }

    @Override
    public final void run() {
        Toast.makeText(this.cancelThread.task.activity, "发送取消收藏请求……", 0).show();
    }
}
