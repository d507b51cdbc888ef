/*
 * Shows a short waiting toast on the handler's thread while FavoriteAddThread's request runs.
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class FavoriteAddToastRunnable implements Runnable {
    private FavoriteAddThread addThread;

    FavoriteAddToastRunnable(FavoriteAddThread addThread) {
        this.addThread = addThread;
    }

    @Override
    public final void run() {
        Toast.makeText(this.addThread.action.activity, "正在添加收藏，请稍候……", 0).show();
    }
}
