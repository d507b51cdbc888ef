/*
 * When the show animation ends, makes the panel visible and restyles the two reading-mode buttons
 * from the stored reading mode.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;

final class TabShowAnimationListener
        implements Animation.AnimationListener {

    private PanelToggleRunnable tabHolder;

    TabShowAnimationListener(PanelToggleRunnable userHomeTabHolder) {
        tabHolder = userHomeTabHolder;
    }

    public final void onAnimationEnd(Animation animation) {
        tabHolder.owner.activity.panel.setVisibility(0);
        // Mode is re-read from UserDataStore on every show, so a change made while the panel was
        // hidden is picked up.
        tabHolder.owner.activity.mode = UserDataStore.getInstanceForPackage(tabHolder.owner.activity).getReadingMode();
        // Mode 1 highlights the first button and mode 2 the second. Any other value leaves both
        // backgrounds unchanged.
        if (tabHolder.owner.activity.mode == 1) {
            tabHolder.owner.activity.firstModeButton.setBackgroundResource(R.drawable.button3_h);
            tabHolder.owner.activity.secondModeButton.setBackgroundResource(R.drawable.button22_n);
        } else
        if (tabHolder.owner.activity.mode == 2) {
            tabHolder.owner.activity.firstModeButton.setBackgroundResource(R.drawable.button3_n);
            tabHolder.owner.activity.secondModeButton.setBackgroundResource(R.drawable.button22_h);
        }
        return;
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

}
