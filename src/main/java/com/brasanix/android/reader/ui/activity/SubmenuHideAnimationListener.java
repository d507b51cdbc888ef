/*
 * Drives the cursor buttons while the submenu hide animation runs. The right button is highlighted
 * when the animation starts. When it ends, that button is reset and hidden, and the left button is
 * shown.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

import com.brasanix.android.reader.R;

final class SubmenuHideAnimationListener implements Animation.AnimationListener {
    final HidePanelClickListener listener;

    SubmenuHideAnimationListener(HidePanelClickListener hidePanelClickListener) {
        this.listener = hidePanelClickListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.listener.activity.rightCursorButton.setBackgroundResource(R.drawable.submenubar3_h);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.listener.activity.rightCursorButton.setBackgroundResource(R.drawable.submenubar3_n);
        this.listener.activity.leftCursorButton.setVisibility(0);
        // 0 makes the left button VISIBLE and 4 makes the right one INVISIBLE, which keeps its
        // layout space.
        this.listener.activity.rightCursorButton.setVisibility(4);
        // Posts the user info reload about 10 ms later, after the visibility changes.
        this.listener.activity.rightCursorButton.postDelayed(new BouncePanelUnregisterRunnable(this), 10);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
