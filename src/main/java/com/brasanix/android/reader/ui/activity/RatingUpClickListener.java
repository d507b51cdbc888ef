/*
 * Sends an up rating of 1 for the shown app through the activity's submitRating, once for each
 * click.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class RatingUpClickListener implements View.OnClickListener {
    private AppDetailSetupRunnable setup;

    RatingUpClickListener(AppDetailSetupRunnable appDetailSetupRunnable) {
        this.setup = appDetailSetupRunnable;
    }

    @Override
    public final void onClick(View v) {
        this.setup.activity.submitRating(1);
    }
}
