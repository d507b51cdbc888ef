/*
 * Shows a short toast (duration 0) in the activity of the FollowThread's task. Unlike the emoji
 * toasts, it dismisses no dialog.
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class FollowRequestToast implements Runnable {
    private FollowThread thread;

    FollowRequestToast(FollowThread followThread) {
        thread = followThread;
    }

    @Override
    public final void run() {
        Toast.makeText(thread.task.activity, "发送关注请求，请稍候……", 0).show();
    }
}
