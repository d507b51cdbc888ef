package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.ui.widgets.TipAlert;

/**
 * Shows the queue result; on success the publish queue is started first.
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
            new TipAlert(thread.action.activity, "发送失败，请重试!", 0, 2, thread.action.activity.mainFrame).show();
            return;
        } else {
            // The queue is started before the alert is shown.
            thread.action.activity.startUserPublishQueue();
            new TipAlert(thread.action.activity, "已成功进入发送队列!", 1, 1, thread.action.activity.mainFrame).show();
            return;
        }
    }
}
