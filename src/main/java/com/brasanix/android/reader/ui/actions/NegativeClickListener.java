/*
 * Cancel button of the retry dialog that RetryDialogRunnable builds. It only dismisses the dialog,
 * so no new registration attempt starts.
 */
package com.brasanix.android.reader.ui.actions;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    private RetryDialogRunnable retryDialog;

    NegativeClickListener(RetryDialogRunnable retryDialogRunnable) {
        this.retryDialog = retryDialogRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
