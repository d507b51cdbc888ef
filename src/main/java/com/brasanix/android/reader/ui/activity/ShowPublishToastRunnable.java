/*
 * Runnable that shows a string resource as a long toast (duration 1 is Toast.LENGTH_LONG), so a
 * worker can post a message to the publish screen.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.Toast;

final class ShowPublishToastRunnable implements Runnable {
	private PublishStatusActivity activity;
	private final int messageRes;

	ShowPublishToastRunnable(PublishStatusActivity activity, int messageRes) {
		this.activity = activity;
		this.messageRes = messageRes;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, messageRes, 1).show();
	}
}
