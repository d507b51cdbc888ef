/*
 * Dialog button handler for the private message adapter that only dismisses the dialog whose
 * button was clicked, whatever the button.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.DialogInterface;

final class DismissMsgBoxListener implements DialogInterface.OnClickListener {
    private PrivateMsgListAdapter controller;

    DismissMsgBoxListener(PrivateMsgListAdapter controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
