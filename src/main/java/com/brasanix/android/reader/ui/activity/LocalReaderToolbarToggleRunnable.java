/*
 * Fades the reader's top, bottom and side bars in or out, using the top bar's visibility as the
 * current state. If the top bar is INVISIBLE (4), a 200 ms fade-in runs with
 * MenuShowAnimationListener. Otherwise the toggle button's background is reset, the menu panel is
 * hidden and a 200 ms fade-out runs with MenuHideAnimationListener.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.brasanix.android.reader.R;

final class LocalReaderToolbarToggleRunnable implements Runnable {

	final LocalBookReaderActivity activity;

	LocalReaderToolbarToggleRunnable(LocalBookReaderActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.topBar.getVisibility() == 4) {
			Animation alphaAnimation = new AlphaAnimation(0F, 1F);
			// With fill-after off, the alpha is not kept once the animation ends.
			alphaAnimation.setFillAfter(false);
			alphaAnimation.setDuration(200);
			activity.topBar.startAnimation(alphaAnimation);
			activity.bottomBar.startAnimation(alphaAnimation);
			activity.sideBar.startAnimation(alphaAnimation);
			alphaAnimation
					.setAnimationListener(new MenuShowAnimationListener(this));
		} else {
			activity.toggleButton
					.setBackgroundResource(R.drawable.button20_n);
			activity.menuPanel.setVisibility(4);
			// One animation instance drives all three bars, so they fade together and report to a
			// single listener.
			Animation alphaAnimation = new AlphaAnimation(1F, 0F);
			alphaAnimation.setFillAfter(false);
			alphaAnimation.setDuration(200);
			activity.topBar.startAnimation(alphaAnimation);
			activity.bottomBar.startAnimation(alphaAnimation);
			activity.sideBar.startAnimation(alphaAnimation);
			alphaAnimation
					.setAnimationListener(new MenuHideAnimationListener(this));
		}
	}
}
