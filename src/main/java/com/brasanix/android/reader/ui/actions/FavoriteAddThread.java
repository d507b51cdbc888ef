/*
 * Worker for FavoriteAction. It queues the waiting toast, makes the blocking getSnippetById call
 * with the item id and type, then posts the reply as a FavoriteAddResultRunnable, so the toast is
 * queued ahead of the result.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.download.SnsTalkService;

final class FavoriteAddThread extends Thread {
    final FavoriteAction action;

    FavoriteAddThread(FavoriteAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.handler.post(new FavoriteAddToastRunnable(this));
        SnsTalkService snsTalkService = new SnsTalkService(this.action.activity);
        String addSpam = snsTalkService.getSnippetById(this.action.itemId, this.action.itemType);
        this.action.handler.post(new FavoriteAddResultRunnable(this, addSpam));
    }
}
