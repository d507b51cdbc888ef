/*
 * Dialog button handler on the app detail screen that starts the activity's download monitor and
 * then dismisses the dialog, ignoring which button was pressed.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements android.content.DialogInterface.OnClickListener {
    private AppDetailActivity activity;

    ConfirmDialogClickListener(AppDetailActivity appdetailactivity) {
        activity = appdetailactivity;
    }

    @Override
	public final void onClick(DialogInterface dialoginterface, int i) {
        activity.startDownloadMonitor();
        dialoginterface.dismiss();
    }
}
