/*
 * Makes the activity's fill-space box INVISIBLE, so it stops drawing but keeps its place in the
 * layout.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class HideStatusBarRunnable implements Runnable {
    private BaseActivity activity;

    HideStatusBarRunnable(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
	public final void run() {
        activity.fillSpaceBox.setVisibility(View.INVISIBLE);
    }
}
