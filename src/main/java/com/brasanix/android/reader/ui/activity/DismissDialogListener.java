/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button was pressed,
 * and does nothing else.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    private BaseActivity activity;

    DismissDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
