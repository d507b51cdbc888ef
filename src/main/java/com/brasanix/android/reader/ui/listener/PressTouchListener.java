/*
 * Shows a pressed background on a view while it is touched and restores the normal one afterwards,
 * through a ResetBackgroundRunnable after a lift or at once after a cancel. The fields are
 * package-visible so that runnable can read them.
 */
package com.brasanix.android.reader.ui.listener;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class PressTouchListener implements View.OnTouchListener {

	View view;

	int normalBackground;

	private int pressedBackground;

	private Handler handler;

	boolean consumeEvent;

	public PressTouchListener(View view, int normalBackground,
			int pressedBackground, Handler handler, boolean consumeEvent) {
		this.view = view;
		this.pressedBackground = pressedBackground;
		this.normalBackground = normalBackground;
		this.handler = handler;
		this.consumeEvent = consumeEvent;
	}

	@Override
	public final boolean onTouch(View touchedView, MotionEvent event) {
		// Codes 0, 1 and 3 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_CANCEL. All other
		// actions, such as moves, leave the background unchanged.
		if (event.getAction() == 0) {
			this.view.setBackgroundResource(this.pressedBackground);
		} else if (1 == event.getAction()) {
			// The reset waits 200 ms, so the pressed look stays visible briefly after the finger
			// lifts.
			this.handler.postDelayed(new ResetBackgroundRunnable(this), 200L);
		} else if (3 == event.getAction()) {
			this.view.setBackgroundResource(this.normalBackground);
		}
		// Returning true hides the event from the view's own touch handling, so no normal click
		// occurs.
		return consumeEvent;
	}

}
