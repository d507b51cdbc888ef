/*
 * Click handler that calls the activity's showExitDialog on each click, whatever view was clicked.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    private BaseActivity activity;

    ReloadClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showExitDialog();
    }
}
