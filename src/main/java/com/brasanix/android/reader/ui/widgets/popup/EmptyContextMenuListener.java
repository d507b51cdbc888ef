/*
 * Leaves the context menu of the view it is registered on empty, since its callback adds no items
 * and changes no state.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.ContextMenu;
import android.view.View;

/** Context menu listener that adds no items. */
final class EmptyContextMenuListener implements View.OnCreateContextMenuListener {

    private PrivateMsgAdapter owner;

    EmptyContextMenuListener(PrivateMsgAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }
}
