/*
 * Runnable that plays the drop-in bounce animation on one friends tab icon. MyFriendsTabs posts it
 * 50 ms after highlighting a tab, and its listener clicks the icon when the animation ends.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.animation.BounceInterpolator;
import com.brasanix.android.reader.ui.animation.EaseMode;

final class MyFriendsIconAnimator implements Runnable {
	
	private MyFriendsTabs tabs;
	
	private final ImageView icon;
    private final boolean autoClick;

    MyFriendsIconAnimator(MyFriendsTabs tabs, ImageView icon) {
    	this.tabs = tabs;
        this.icon = icon;
        this.autoClick = true;
    }

	@Override
	public final void run() {
		// Brings the icon to the top of its parent so the slide-in is not hidden behind sibling
		// views.
		icon.bringToFront();
		Animation animation = AnimationUtils.loadAnimation(tabs.activity,
				R.anim.slide_in_down_menu_icon);
		BounceInterpolator bouceInterpolator = new BounceInterpolator(
				EaseMode.OUT);
		animation.setInterpolator(bouceInterpolator);
		// Holds the icon at the end position after the animation finishes.
		animation.setFillAfter(true);
		icon.startAnimation(animation);
		// Set after startAnimation; the end callback still arrives because the animation only
		// starts on the next draw.
		animation.setAnimationListener(new MyFriendsAnimationListener(this, autoClick, icon));
	}
	
}
