/*
 * Worker for a MicroblogDetailTask. It queues a sending toast, calls getTitle with the task's id
 * and type off the main thread, then posts the reply through the same handler as a
 * FavoriteCancelResultRunnable.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.download.SnsTalkService;

final class FavoriteCancelThread extends Thread {
    final MicroblogDetailTask task;

    FavoriteCancelThread(MicroblogDetailTask microblogDetailTask) {
        this.task = microblogDetailTask;
    }

    @Override
    public final void run() {
        this.task.handler.post(new FavoriteCancelToastRunnable(this));
        SnsTalkService snsTalkService = new SnsTalkService(this.task.activity);
        String deleteSpam = snsTalkService.getTitle(this.task.id, this.task.type);
        this.task.handler.post(new FavoriteCancelResultRunnable(this, deleteSpam));
    }
}
