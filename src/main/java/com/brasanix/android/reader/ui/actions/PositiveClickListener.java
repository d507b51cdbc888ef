/*
 * Retry button of the registration error dialog. It dismisses the dialog, then calls register on
 * the RegisterTask again.
 */
package com.brasanix.android.reader.ui.actions;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private RetryDialogRunnable retryDialog;

    PositiveClickListener(RetryDialogRunnable retryDialog) {
        this.retryDialog = retryDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.retryDialog.registerTask.register();
    }
}
