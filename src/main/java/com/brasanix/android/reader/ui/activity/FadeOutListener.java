/*
 * Hides the message panel when its fade-out ends, using INVISIBLE (4), which keeps the panel's
 * layout space, unlike GONE. The start and repeat callbacks do nothing.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

final class FadeOutListener implements Animation.AnimationListener {
    private FadeToggleRunnable toggle;

    FadeOutListener(FadeToggleRunnable toggle) {
        this.toggle = toggle;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.toggle.holder.activity.msgTouchListener.setVisibility(4);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
