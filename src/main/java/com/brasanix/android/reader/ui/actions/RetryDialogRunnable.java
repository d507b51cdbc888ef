/*
 * Builds and shows the registration error dialog. Its retry button calls register on the task
 * again, and its cancel button only closes the dialog.
 */
package com.brasanix.android.reader.ui.actions;

import android.app.AlertDialog;

import com.brasanix.android.reader.R;

final class RetryDialogRunnable implements Runnable {
    final RegisterTask registerTask;

    RetryDialogRunnable(RegisterTask registerTask) {
        this.registerTask = registerTask;
    }

    @Override
    public final void run() {
        // The dialog is built from the task's activity, which it needs as its context.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.registerTask.activity);
        builder.setTitle("错误提示");
        builder.setMessage(R.string.reg_error_msg);
        builder.setPositiveButton("再试一次", new PositiveClickListener(this));
        builder.setNegativeButton("取消", new NegativeClickListener(this));
        builder.show();
    }
}
