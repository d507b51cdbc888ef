/*
 * Click handler that switches MyBrasaNixPrivateMsgsActivity to mailbox type 100, highlights the
 * left tab label and whitens the right one. It then slides rightCursorButton 140 px left over 200
 * ms at constant speed, with SubmenuAnimationListener attached.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.brasanix.android.reader.R;

final class PrivateMsgsTabClickListener2 implements View.OnClickListener {
	final MyBrasaNixPrivateMsgsActivity activity;

	PrivateMsgsTabClickListener2(MyBrasaNixPrivateMsgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// ConfirmDeleteMsgsListener reads this value to choose the user-message removal.
		activity.boxType = 100;
		activity.leftTabLabel.setTextColor(activity.getResources().getColor(R.color.main_menu_touch));
		activity.rightTabLabel.setTextColor(activity.getResources().getColor(R.color.white));
		TranslateAnimation animation = new TranslateAnimation(0.0F, -140.0F, 0.0F, 0.0F);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(200L);
		// With fillAfter false, the button returns to its laid-out position when the slide ends.
		animation.setFillAfter(false);
		animation.setAnimationListener(new SubmenuAnimationListener(this));
		activity.rightCursorButton.startAnimation(animation);
	}
}
