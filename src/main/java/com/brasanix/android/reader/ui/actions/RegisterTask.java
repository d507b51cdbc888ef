/*
 * run, through register, shows an indeterminate ProgressDialog over the activity and then starts a
 * LoginThread holding this task. postFinish posts a RetryDialogRunnable for the task with a 10 ms
 * delay.
 */
package com.brasanix.android.reader.ui.actions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import com.brasanix.android.reader.ui.callback.ActionCallback;

public final class RegisterTask implements ActionCallback {
    Activity activity;
    Handler handler;
    ProgressDialog dialog;

    public RegisterTask(Activity activity, ProgressDialog dialog, Handler handler) {
        this.activity = activity;
        this.dialog = dialog;
        this.handler = handler;
    }

    final void register() {
        // This assignment replaces the dialog passed to the constructor, so later readers of the
        // field see the dialog shown here.
        dialog = ProgressDialog.show(this.activity, "请稍候……", "用户注册中，请稍候……", true);
        new LoginThread(this).start();
    }

    // Schedules the follow-up runnable on the task's handler after a short delay.
    static void postFinish(RegisterTask task) {
        task.handler.postDelayed(new RetryDialogRunnable(task), 10L);
    }

    @Override
    public final void run() {
        register();
    }
}
