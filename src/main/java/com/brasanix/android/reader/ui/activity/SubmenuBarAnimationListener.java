/*
 * Swaps the submenu cursors around an animation on the holder's activity. On start the left cursor
 * takes the submenubar3_h background. On end it takes submenubar3_n and is hidden, while the right
 * cursor is shown.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.brasanix.android.reader.R;

final class SubmenuBarAnimationListener implements Animation.AnimationListener {
	private ShowPanelClickListener holder;

	SubmenuBarAnimationListener(ShowPanelClickListener show) {
		holder = show;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		holder.activity.leftCursorButton
				.setBackgroundResource(R.drawable.submenubar3_n);
		holder.activity.rightCursorButton
				.setVisibility(View.VISIBLE);
		holder.activity.leftCursorButton
				.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {
		holder.activity.leftCursorButton
				.setBackgroundResource(R.drawable.submenubar3_h);
	}
}
