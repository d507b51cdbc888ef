package com.brasanix.android.reader.ui.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes the tip view once the hide animation finishes.
 */
final class TipRemoveAnimationListener implements Animation.AnimationListener {

	private TipAlert host;
	
	TipRemoveAnimationListener(TipAlert tipAlert) {
		host = tipAlert;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Only the first child tagged BRASANIX_TIP_ALERT_TAG is removed, and the loop stops at once
		// because the indices shift after removal.
		for (int i = 0; i < host.parent.getChildCount(); i++) {
			View v = host.parent.getChildAt(i);
			
			if (v.getTag() != null && v.getTag() instanceof String && ((String) v.getTag()).equals("BRASANIX_TIP_ALERT_TAG")) {
				host.parent.removeViewAt(i);
				break;
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
