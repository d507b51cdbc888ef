/*
 * Shows a MagicActionPreviewDialog for the single action bound at construction, using the
 * adapter's activity as its context; every click builds a new dialog.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.widgets.MagicActionPreviewDialog;

final class MagicActionPreviewListener implements
        android.view.View.OnClickListener {
    MagicActionPreviewListener(final MagicActionAdapter var_adapter, final ChapterSummary var_action) {
        super();
        adapter = var_adapter;
        action = var_action;

    }

    public final void onClick(final View v) {
        MagicActionPreviewDialog preview = new MagicActionPreviewDialog(
                adapter.activity, action);
        preview.show();
    }

    private final ChapterSummary action;
    private MagicActionAdapter adapter;
}
