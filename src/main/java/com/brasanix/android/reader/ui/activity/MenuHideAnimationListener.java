/*
 * When a hide animation ends, hides the reader toolbar's left, right and center buttons and its
 * title, reached through the holder's activity. The start and repeat callbacks do nothing.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

final class MenuHideAnimationListener implements Animation.AnimationListener {

	MenuHideAnimationListener(LocalReaderToolbarToggleRunnable runnable) {
		holder = runnable;
	}

	private LocalReaderToolbarToggleRunnable holder;


	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hiding the views only at the end keeps them visible while the animation plays. INVISIBLE
		// keeps their layout space.
		holder.activity.toolbarLeftButton.setVisibility(Button.INVISIBLE);
		holder.activity.toolbarRightButton.setVisibility(Button.INVISIBLE);
		holder.activity.toolbarCenterButton.setVisibility(
				Button.INVISIBLE);
		holder.activity.toolbarTitleView.setVisibility(TextView
				.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
