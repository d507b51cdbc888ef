/*
 * Shows the add-favorite outcome as a TipAlert over the activity's main frame. The exact reply
 * "rs_succ" gets the fixed success text; anything else, including null, is shown as the reply
 * itself with the other style arguments.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.ui.widgets.TipAlert;

final class FavoriteAddResultRunnable implements Runnable {
    private FavoriteAddThread addThread;
    private final String result;

    FavoriteAddResultRunnable(FavoriteAddThread addThread, String result) {
        this.addThread = addThread;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result == null || !this.result.equals("rs_succ")) {
            new TipAlert(this.addThread.action.activity, this.result, 0, 2, this.addThread.action.activity.mainFrame).show();
        } else {
            new TipAlert(this.addThread.action.activity, "收藏成功", 1, 1, this.addThread.action.activity.mainFrame).show();
        }
    }
}
