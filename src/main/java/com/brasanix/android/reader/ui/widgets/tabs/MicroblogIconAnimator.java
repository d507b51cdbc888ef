/*
 * Runnable that plays the drop-in bounce animation on one microblog tab icon. MicroblogTabs posts
 * it 50 ms after highlighting a tab, and its listener clicks the icon once the animation ends.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.animation.BounceInterpolator;
import com.brasanix.android.reader.ui.animation.EaseMode;

final class MicroblogIconAnimator implements Runnable {
	
	private MicroblogTabs tabs;
	
	private final ImageView icon;
    private final boolean autoClick;

    MicroblogIconAnimator(MicroblogTabs tabs, ImageView icon) {
    	this.tabs = tabs;
        this.icon = icon;
        this.autoClick = true;
    }

	@Override
	public final void run() {
		// Raises the icon above its siblings so the slide-in motion is drawn on top of
		// neighbouring views.
		icon.bringToFront();
		Animation animation = AnimationUtils.loadAnimation(tabs.activity,
				R.anim.slide_in_down_menu_icon);
		BounceInterpolator bouceInterpolator = new BounceInterpolator(
				EaseMode.OUT);
		animation.setInterpolator(bouceInterpolator);
		// Keeps the icon at the animation's final position once it ends, instead of returning to
		// where it started.
		animation.setFillAfter(true);
		icon.startAnimation(animation);
		// Attached after startAnimation, yet still receives the end callback, because the
		// animation does not begin until the view is next drawn.
		animation.setAnimationListener(new MicroblogAnimationListener(this, autoClick, icon));
	}
	
}
