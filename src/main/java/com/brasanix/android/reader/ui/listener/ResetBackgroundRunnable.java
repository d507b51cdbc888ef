/*
 * Restores the touch listener's normal background after a delayed release. When that listener
 * consumes touch events, it also performs the view's click.
 */
package com.brasanix.android.reader.ui.listener;

final class ResetBackgroundRunnable implements Runnable {

	private PressTouchListener touchListener;

	ResetBackgroundRunnable(PressTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public final void run() {
		touchListener.view
				.setBackgroundResource(touchListener.normalBackground);
		if (touchListener.consumeEvent) {
			touchListener.view.performClick();
		}
	}
}
