/*
 * Carries an item id and type and, on run, starts a FavoriteAddThread. That thread reads these
 * fields and reports back to the activity through the handler.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Handler;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;

public final class FavoriteAction implements ActionCallback {
    int itemId;
    int itemType;
    Handler handler;
    BaseActivity activity;

    public FavoriteAction(int itemId, int itemType, Handler handler, BaseActivity activity) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        new FavoriteAddThread(this).start();
    }
}
