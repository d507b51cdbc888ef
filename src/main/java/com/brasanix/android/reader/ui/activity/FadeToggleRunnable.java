/*
 * Runnable that toggles the activity's msgTouchListener view with a 200 ms alpha fade. A visible
 * view fades out with FadeOutListener and refreshImage gets button20_n. Otherwise the view fades
 * in with FadeInListener and refreshImage gets button20_h.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.brasanix.android.reader.R;

final class FadeToggleRunnable implements Runnable {
	final DeferredClickListener holder;

	FadeToggleRunnable(DeferredClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		if (holder.activity.msgTouchListener.getVisibility() == View.VISIBLE) {
			Animation animation = new AlphaAnimation(1.0F, 0.0F);
			// With fillAfter false the faded alpha is not kept after the animation, so the next
			// call decides by the view's visibility, not its alpha.
			animation.setFillAfter(false);
			animation.setDuration(200L);
			holder.activity.msgTouchListener.startAnimation(animation);
			animation.setAnimationListener(new FadeOutListener(this));
			holder.activity.refreshImage.setBackgroundResource(R.drawable.button20_n);
		} else {
			Animation animation = new AlphaAnimation(0.0F, 1.0F);
			animation.setFillAfter(false);
			animation.setDuration(200L);
			holder.activity.msgTouchListener.startAnimation(animation);
			animation.setAnimationListener(new FadeInListener(this));
			holder.activity.refreshImage.setBackgroundResource(R.drawable.button20_h);
		}
	}
}
