/*
 * When the show animation ends, makes the reader toolbar's left, right and center buttons and its
 * title visible. The start and repeat callbacks do nothing.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.Animation;

final class MenuShowAnimationListener implements Animation
		.AnimationListener {

	MenuShowAnimationListener(LocalReaderToolbarToggleRunnable readerToolbarToggleRunnable) {
		holder = readerToolbarToggleRunnable;
	}

	private LocalReaderToolbarToggleRunnable holder;

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The views change only once the animation has finished playing.
		holder.activity.toolbarLeftButton.setVisibility(View.VISIBLE);
		holder.activity.toolbarRightButton.setVisibility(View.VISIBLE);
		holder.activity.toolbarCenterButton.setVisibility(View.VISIBLE);
		holder.activity.toolbarTitleView.setVisibility(View.VISIBLE);
	}
}
