/*
 * Runnable that shows a long toast saying sharing is in progress, using the DataFetchThread's
 * activity as context.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.Toast;

final class SharingToastRunnable implements Runnable {
	private DataFetchThread activity;

	SharingToastRunnable(DataFetchThread activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.activity, "正在分享……", 1).show();
	}
}
