/*
 * Click handler for a row's delete control. It passes the row item's category id and the row
 * position to the adapter's confirmDelete, which handles everything after that.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.ui.model.ReadItem;

/** Asks the adapter to confirm deleting this row. */
final class ActionClickListener implements View.OnClickListener {

    private PrivateMsgAdapter owner;
    private final ReadItem item;
    private final int position;

    ActionClickListener(PrivateMsgAdapter owner, ReadItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.owner.confirmDelete(this.item.getCategoryId(), this.position);
    }
}
