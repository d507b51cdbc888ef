/*
 * On a tab click, sets the activity's box type to 101 and recolours the two tab labels, the left
 * one white. It then slides the left cursor button 140 pixels right over 200 ms, linearly, with a
 * MenuAnimationListener attached.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.brasanix.android.reader.R;

final class PrivateMsgsTabClickListener implements View.OnClickListener {
	PrivateMsgsTabClickListener(MyBrasaNixPrivateMsgsActivity activity) {
		this.activity = activity;
	}

	final MyBrasaNixPrivateMsgsActivity activity;

	@Override
	public final void onClick(View v) {
		activity.boxType = 101;
		activity.leftTabLabel
				.setTextColor(activity.getResources().getColor(
						R.color.white));
		activity.rightTabLabel
				.setTextColor(activity.getResources().getColor(
						R.color.main_menu_touch));
		// These float arguments are absolute pixel offsets, so the distance does not scale with
		// screen density.
		TranslateAnimation animation = new TranslateAnimation(
				0.0F, 140.0F, 0.0F, 0.0F);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(200L);
		// With fill-after off, the translation is not kept once the animation ends.
		animation.setFillAfter(false);
		Animation.AnimationListener listener = new MenuAnimationListener(
				this);
		animation.setAnimationListener(listener);
		activity.leftCursorButton.startAnimation(animation);
	}
}
