/*
 * When run, shows the activity's bounce GIF view and starts it playing, handing play a
 * SessionCheckTask built from this task.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class HomeSlideRevealTask implements Runnable {
	HomeSlideRevealTask(BrasaNixReaderHomeActivity activity) {
		this.activity = activity;
	}

	final BrasaNixReaderHomeActivity activity;

	@Override
	public final void run() {
		activity.bounceGifView.setVisibility(View.VISIBLE);
		activity.bounceGifView
				.play(new SessionCheckTask(this));
	}
}
