/*
 * Dismisses the ReplyThread task's dialog, then shows a long toast (duration 1, Toast.LENGTH_LONG)
 * in the task's activity.
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class SendSuccessRunnable implements Runnable {
    private ReplyThread thread;

    SendSuccessRunnable(ReplyThread replyThread) {
        thread = replyThread;
    }

    @Override
    public final void run() {
        thread.progressTask.dialog.dismiss();
        Toast.makeText(thread.progressTask.activity, "发送成功！", 1).show();
    }
}
