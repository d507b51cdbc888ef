package com.brasanix.android.reader.ui.activity;

import android.view.View;

/**
 * Opens the context menu registered on contextMenuView when the button is clicked.
 */
final class ShowContextMenuClickListener implements View.OnClickListener {
    private BookReaderActivity activity;

    ShowContextMenuClickListener(BookReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.contextMenuView.showContextMenu();
    }
}
