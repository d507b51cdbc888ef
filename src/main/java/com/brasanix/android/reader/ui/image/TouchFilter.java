/*
 * Consumes touches while the owner ScrollHandler is scrolling, except the gesture whose down time
 * matches the owner's startTime, which passes through.
 */
package com.brasanix.android.reader.ui.image;

import android.view.MotionEvent;
import android.view.View;

final class TouchFilter implements View.OnTouchListener {
	
	private ScrollHandler owner;
	
	TouchFilter(ScrollHandler owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		long eventStartTime = event.getDownTime();
		
		if (owner.scrolling) {
			if (eventStartTime != owner.startTime) {
				return true;
			}
		}
		
		return false;
	}

}
