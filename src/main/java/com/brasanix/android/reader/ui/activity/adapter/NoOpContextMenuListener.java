/*
 * Context-menu listener for MicroblogAdapter views whose callback adds no items, so a long press
 * that asks for a menu gets an empty one.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.ContextMenu;
import android.view.View;

final class NoOpContextMenuListener implements View.OnCreateContextMenuListener {
    private MicroblogAdapter owner;

    NoOpContextMenuListener(final MicroblogAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCreateContextMenu(final ContextMenu contextMenu, final View view, final ContextMenu.ContextMenuInfo contextMenuInfo) {
    }
}
