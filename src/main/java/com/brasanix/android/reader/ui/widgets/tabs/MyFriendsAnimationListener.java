/*
 * Animation callback for a friends tab icon. When the bounce animation ends, it clicks the icon if
 * autoClick is set, which triggers MyFriendsClickListener after a tab is touched.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.view.animation.Animation;
import android.widget.ImageView;

final class MyFriendsAnimationListener implements Animation.AnimationListener {
	
	private MyFriendsIconAnimator animator;
	
	private final ImageView icon;
    private final boolean autoClick;
	
    MyFriendsAnimationListener(MyFriendsIconAnimator animator, boolean autoClick, ImageView icon) {
		this.animator = animator;
		this.autoClick = autoClick;
		this.icon = icon;
	}
    
	@Override
    public final void onAnimationEnd(Animation animation) {
        // MyFriendsIconAnimator always sets autoClick, so every completed bounce yields one
        // simulated click.
        if (autoClick)
            icon.performClick();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
    
}
