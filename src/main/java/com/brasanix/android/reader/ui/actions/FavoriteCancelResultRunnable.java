/*
 * Shows the cancel-favorite outcome. Any reply other than the exact "rs_succ", null included, is
 * shown as an error TipAlert, and nothing else on the screen changes.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.widgets.TipAlert;

final class FavoriteCancelResultRunnable implements Runnable {
    private FavoriteCancelThread cancelThread;
    private final String result;

    FavoriteCancelResultRunnable(FavoriteCancelThread cancelThread, String result) {
        this.cancelThread = cancelThread;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result == null || !this.result.equals("rs_succ")) {
            new TipAlert(this.cancelThread.task.activity, this.result, 0, 2, this.cancelThread.task.activity.mainFrame).show();
            return;
        }
        // On success the add-favorite label text is restored and the activity's mark id is
        // cleared, so the screen reads as not favorited.
        new TipAlert(this.cancelThread.task.activity, "已取消收藏", 1, 1, this.cancelThread.task.activity.mainFrame).show();
        this.cancelThread.task.activity.getAddFavoriteText().setText(R.string.add_mb_favorite);
        this.cancelThread.task.activity.clearMarkId();
    }
}
