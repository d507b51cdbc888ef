package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

/**
 * Keeps searchVisible true only while the animation runs.
 */
final class FriendsAnimationListener implements android.view.animation.Animation.AnimationListener {
    private MyFriendsSlideOutAnimationListener listener;

    FriendsAnimationListener(MyFriendsSlideOutAnimationListener myfriendsslideoutanimationlistener) {
        listener = myfriendsslideoutanimationlistener;
    }

    @Override
	public final void onAnimationEnd(Animation animation) {
        // The search button and the fill space come back once the bar is in place.
        MyFriendsActivity.showSearchButton(listener.activity);
        MyFriendsActivity.showFillSpace(listener.activity);
        // The flag is cleared last, after both are shown.
        listener.activity.searchVisible = false;
    }

    @Override
	public final void onAnimationRepeat(Animation animation) {
    }

    @Override
	public final void onAnimationStart(Animation animation) {
        listener.activity.searchVisible = true;
    }
}
