/*
 * Runnable posted when GIF playback ends that hides the GIF view and then runs the view's callback
 * if one is set.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class GifHideRunnable implements Runnable {
	
	private GifPlayThread playThread;
	
	GifHideRunnable(GifPlayThread thread) {
		playThread = thread;
	}
	
	@Override
	public final void run() {
		playThread.gifView.setVisibility(View.INVISIBLE);
		if (playThread.gifView.getCallback() != null) {
			playThread.gifView.getCallback().run();
		}
	}
}
