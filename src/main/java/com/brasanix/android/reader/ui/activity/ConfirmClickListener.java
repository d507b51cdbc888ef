/*
 * Dialog button handler that calls the activity's exitApp, whichever button index was pressed.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private BaseActivity activity;

    ConfirmClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.exitApp();
    }
}
