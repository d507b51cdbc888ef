/*
 * Dialog button handler. When pressed, it calls a new LocalCommentRepository for the owner's
 * activity with the stored position, removes the entry at the stored index from the owner's
 * messages list, and notifies the adapter that its data changed.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.content.DialogInterface;

import com.brasanix.android.reader.download.LocalCommentRepository;

/** Deletes the stored record and removes its row from the list. */
final class DeleteItemClickListener implements DialogInterface.OnClickListener {

    private PrivateMsgAdapter owner;
    private final int position;
    private final int index;

    DeleteItemClickListener(PrivateMsgAdapter owner, int position, int index) {
        this.owner = owner;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new LocalCommentRepository(this.owner.activity).hasRecord(this.position);
        // remove(int) removes by index and shifts later entries down. An index outside the list
        // throws IndexOutOfBoundsException.
        this.owner.messages.remove(this.index);
        this.owner.notifyDataSetInvalidated();
        this.owner.notifyDataSetChanged();
    }
}
