/*
 * When the hide animation ends, hides the activity panel, reached through the
 * PanelToggleRunnable's owner.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

final class TabHideAnimationListener
        implements Animation.AnimationListener {

    private PanelToggleRunnable tabHolder;

    TabHideAnimationListener(PanelToggleRunnable userHomeTabHolder) {
        tabHolder = userHomeTabHolder;
    }

    public final void onAnimationEnd(Animation animation) {
        // Uses INVISIBLE (4) rather than GONE, so the panel keeps its layout space.
        tabHolder.owner.activity.panel.setVisibility(4);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

}
