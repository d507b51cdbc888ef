/*
 * Dialog button handler that closes the dialog the click came from, whichever button was pressed,
 * without touching the list or its data.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.content.DialogInterface;

/** Closes the active confirmation dialog. */
final class DismissClickListener implements DialogInterface.OnClickListener {

    private PrivateMsgAdapter owner;

    DismissClickListener(PrivateMsgAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
