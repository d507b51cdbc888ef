/*
 * Reports the outcome of a comment submission on the UI. It dismisses the activity's dialog, then
 * shows a failure tip or a success tip. On success it also calls startUserPublishQueue.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.widgets.TipAlert;

final class CommentResultRunnable implements Runnable {

    private AddBookToShelfThread holder;

    private final boolean success;

    CommentResultRunnable(AddBookToShelfThread holder, boolean success) {
        this.holder = holder;
        this.success = success;
    }

    @Override
    public final void run() {
        // The dialog is dismissed in both outcomes, before either tip appears.
        holder.activity.dialog.dismiss();
        if (!success) {
            new TipAlert(holder.activity, "评论失败，请重试!", 0, 2, holder.activity.mainFrame).show();
        } else {
            // startUserPublishQueue runs before the success tip, and only when the submission
            // succeeded.
            holder.activity.startUserPublishQueue();
            new TipAlert(holder.activity, "评论成功!", 1, 1, holder.activity.mainFrame).show();
        }
    }
}
