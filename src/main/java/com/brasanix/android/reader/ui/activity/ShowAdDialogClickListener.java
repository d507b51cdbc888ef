/*
 * Creates and shows a new SearchDialog for the activity on each click; no dialog instance is kept
 * between clicks.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.widgets.SearchDialog;

final class ShowAdDialogClickListener implements View.OnClickListener {
    private BaseActivity activity;

    ShowAdDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        SearchDialog dialog = new SearchDialog(activity);
        dialog.show();
    }
}
