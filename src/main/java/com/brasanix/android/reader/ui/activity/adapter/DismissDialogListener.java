/*
 * Dialog button handler for the bookshelf adapter that only dismisses the dialog whose button was
 * clicked, whatever the button.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.DialogInterface;

final class DismissDialogListener implements
     DialogInterface.OnClickListener {
    private BookshelfListAdapter owner;

    DismissDialogListener(BookshelfListAdapter controller) {
        this.owner = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
