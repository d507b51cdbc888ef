package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.ui.widgets.TipAlert;

/**
 * On failure the send control is re-enabled so the user can retry; on success it stays off.
 */
final class QueuedResultRunnable implements Runnable {
    private final boolean success;
    private ProfileSaveThread thread;

    QueuedResultRunnable(ProfileSaveThread profileSaveThread, boolean flag) {
        thread = profileSaveThread;
        success = flag;
    }

    @Override
    public final void run() {
        if (!success) {
            new TipAlert(thread.task.activity, "发送失败，请重试!", 0, 2, thread.task.activity.handler).show();
            thread.task.sendState.setEnabled(true);
            return;
        } else {
            // onSendSuccess runs before the alert is shown.
            thread.task.activity.onSendSuccess();
            new TipAlert(thread.task.activity, "已成功进入发送队列!", 1, 1, thread.task.activity.handler).show();
            return;
        }
    }
}
