package com.brasanix.android.reader.ui.activity.adapter;

import android.view.animation.Animation;

import com.brasanix.android.reader.ui.activity.holders.ReaderFooterHolder;

/**
 * When the fade-out finishes, control goes back to UserListAdapter.postUpdate so the panel's
 * final state is set only after the animation ends.
 */
final class PanelAnimationListener implements android.view.animation.Animation.AnimationListener {

	PanelAnimationListener(UserListAdapter userlistadapter, ReaderFooterHolder panel) {
		host = userlistadapter;
		this.panel = panel;
	}

	private UserListAdapter host;
	private final ReaderFooterHolder panel;

	@Override
	public final void onAnimationEnd(Animation animation) {
	    UserListAdapter.postUpdate(host, panel);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
