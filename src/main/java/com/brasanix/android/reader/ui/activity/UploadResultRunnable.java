package com.brasanix.android.reader.ui.activity;

import android.view.View;

import java.util.List;

/**
 * Hides the given views of the publish screen; posted to the UI thread when an image step is
 * over.
 */
final class UploadResultRunnable implements Runnable {
	private PublishStatusActivity activity;
	private final List views;

	UploadResultRunnable(PublishStatusActivity activity, List views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public final void run() {
		// Every element must be a View, or the cast throws. INVISIBLE keeps each view's space in
		// the layout.
		for (Object view : views) {
			((View) view).setVisibility(View.INVISIBLE);
		}
	}
}
