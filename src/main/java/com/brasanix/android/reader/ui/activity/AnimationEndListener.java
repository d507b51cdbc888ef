/*
 * Forwards the end of an animation to BaseActivity.onAnimationFinished for the stored activity and
 * ignores start and repeat events.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

final class AnimationEndListener implements android.view.animation.Animation.AnimationListener {
    private BaseActivity activity;

    AnimationEndListener(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
	public final void onAnimationEnd(Animation animation) {
        // The hook runs once per completed animation, not on each repeat.
        BaseActivity.onAnimationFinished(activity);
    }

    @Override
	public final void onAnimationRepeat(Animation animation) {
    }

    @Override
	public final void onAnimationStart(Animation animation) {
    }
}
