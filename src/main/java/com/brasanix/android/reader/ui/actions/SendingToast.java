/*
 * Dismisses the ReplyThread task's dialog, then shows a short toast (duration 0,
 * Toast.LENGTH_SHORT) in the task's activity.
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class SendingToast implements Runnable {
    private ReplyThread thread;

    SendingToast(ReplyThread replyThread) {
        thread = replyThread;
    }

    @Override
    public final void run() {
        thread.progressTask.dialog.dismiss();
        Toast.makeText(thread.progressTask.activity, "动作正在发送……", 0).show();
    }
}
