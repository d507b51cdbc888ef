/*
 * Dialog-button handler that only dismisses the dialog, leaving the download list and its data
 * unchanged.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    private DownloadListAdapter owner;

    DismissDialogListener2(DownloadListAdapter paramDownloadListAdapter) {
        this.owner = paramDownloadListAdapter;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
