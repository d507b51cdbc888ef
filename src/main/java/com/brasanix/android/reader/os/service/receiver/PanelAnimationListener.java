/*
 * Listener on the first heart-beat animation started by BouncePanelServerNotificationReceiver.
 * When that animation ends, it plays the same heart_beat animation on the panel button again,
 * shortened to 300 ms, for a second, quicker beat.
 */
package com.brasanix.android.reader.os.service.receiver;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brasanix.android.reader.R;

final class PanelAnimationListener implements Animation.AnimationListener{
	
	private BouncePanelServerNotificationReceiver receiver;
	
	PanelAnimationListener(BouncePanelServerNotificationReceiver receiver){
		this.receiver = receiver;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		Animation heart_beat2 = AnimationUtils.loadAnimation(
				receiver.activity, R.anim.heart_beat);
		heart_beat2.setInterpolator(new AccelerateInterpolator());
		heart_beat2.setDuration(300);
		// The second animation gets no listener, so the beating stops after it.
		receiver.activity.newMsgActionImage.startAnimation(heart_beat2);
		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}

}
