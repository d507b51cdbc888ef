/*
 * Shows whether PublishThread got the message into the send queue. false shows a retry-prompt
 * TipAlert; true starts the user publish queue and then shows the success TipAlert.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.ui.widgets.TipAlert;

final class SendResultRunnable implements Runnable {
    private PublishThread publishThread;
    private final boolean success;

    SendResultRunnable(PublishThread publishThread, boolean success) {
        this.publishThread = publishThread;
        this.success = success;
    }

    @Override
    public final void run() {
        if (!this.success) {
            new TipAlert(this.publishThread.owner.activity, "发送失败，请重试!", 0, 2, this.publishThread.owner.activity.mainFrame).show();
            return;
        }
        this.publishThread.owner.activity.startUserPublishQueue();
        new TipAlert(this.publishThread.owner.activity, "已成功进入发送队列!", 1, 1, this.publishThread.owner.activity.mainFrame).show();
    }
}
