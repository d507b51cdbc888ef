/*
 * Negative-button handler of the dialog built in BookmarkAdapter.showRemoveDialog; it only
 * dismisses, so the bookmark and the list stay as they were.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.DialogInterface;

final class RemoveCancelListener implements DialogInterface.OnClickListener {
    private BookmarkAdapter adapter;

    RemoveCancelListener(BookmarkAdapter paramBookmarkAdapter) {
        this.adapter = paramBookmarkAdapter;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
