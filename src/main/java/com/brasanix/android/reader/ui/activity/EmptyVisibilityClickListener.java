package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class EmptyVisibilityClickListener implements View.OnClickListener {

    private ShowAllButtonsRunnable host;

    EmptyVisibilityClickListener(ShowAllButtonsRunnable host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The branch is empty, so a click here has no effect whatever the box shows.
        if (host.activity.msgPreviewBox.getVisibility() == View.VISIBLE) {
            // Do nothing
        }
    }
}
