/*
 * Applies a follow result on the handler's thread. "rs_succ" flips the followed flag in the task's
 * settings and shows a confirming TipAlert; any other result text becomes the alert's message.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.ui.widgets.TipAlert;

final class FollowResultRunnable implements Runnable {
    private final String result;
    private FollowThread thread;

    FollowResultRunnable(FollowThread followThread, String result) {
        thread = followThread;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result != null && result.equals("rs_succ")) {
            String message;
            // The flag is toggled from its current value. A success while followed clears it, a
            // success while not followed sets it, and the message matches the new state.
            if (thread.task.settings.isFollowed()) {
                thread.task.settings.setFollowed(false);
                message = "已取消关注。";
            } else {
                thread.task.settings.setFollowed(true);
                message = "关注成功!";
            }
            new TipAlert(thread.task.activity, message, 1, 1, thread.task.activity.mainFrame).show();
            return;
        }
        new TipAlert(thread.task.activity, result, 0, 2, thread.task.activity.mainFrame).show();
    }
}
