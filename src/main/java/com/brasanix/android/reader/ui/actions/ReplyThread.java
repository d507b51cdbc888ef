/*
 * Worker for a ProgressTask. It queues a sending toast and posts a note with the task's count,
 * message, page width, resource and progress. It then posts success or failure through the task's
 * handler.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.service.NoteApi;
import com.brasanix.android.reader.download.SnsTalkService;

final class ReplyThread extends Thread {
    final ProgressTask progressTask;

    ReplyThread(ProgressTask progressTask) {
        this.progressTask = progressTask;
    }

    @Override
    public final void run() {
        this.progressTask.handler.post(new SendingToast(this));
        NoteApi noteApi = new SnsTalkService(this.progressTask.activity);
        // The footer is used when it is set; a null footer falls back to the font name.
        String wrapResource = this.progressTask.settings.getFooter() == null ? this.progressTask.settings.getFontName() : this.progressTask.settings.getFooter();
        String sendReply = noteApi.postNote(this.progressTask.count, this.progressTask.message, this.progressTask.settings.getPageWidth(), wrapResource, this.progressTask.progress, this.progressTask.activity);
        // Only the exact reply "rs_succ" counts as success; null or any other text goes to
        // FailureTipRunnable together with the reply.
        if (sendReply == null || !sendReply.equals("rs_succ")) {
            // Failure and success are both shown through the handler, off this worker thread.
            this.progressTask.handler.post(new FailureTipRunnable(this.progressTask.activity, sendReply));
        } else {
            this.progressTask.handler.post(new SendSuccessRunnable(this));
        }
    }
}
