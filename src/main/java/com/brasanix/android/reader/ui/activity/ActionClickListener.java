/*
 * Click handler that sends every click on its view to the activity's loadData, whichever view was
 * clicked.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private BaseActivity activity;
    
    ActionClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.loadData();
    }
}
