/*
 * Animation listener that, when a TipAlert's animation ends, schedules a RefreshTipRunnable after
 * the alert's duration.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.animation.Animation;

final class TipDelayAnimationListener implements Animation.AnimationListener {

	final TipAlert host;
	
	TipDelayAnimationListener(TipAlert tipAlert) {
		host = tipAlert;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// duration is in seconds, e.g. a duration of 3 posts the runnable 3000 ms later.
		host.handler.postDelayed(new RefreshTipRunnable(this), host.duration * 1000);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
