/*
 * Runnable that sets the small preview image's background to lib_imgwaiting; it touches a view, so
 * it must run on the UI thread.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;

final class SetPublishImageWaitingRunnable implements Runnable {
	private PublishStatusActivity activity;

	SetPublishImageWaitingRunnable(PublishStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.previewSmallImage.setBackgroundResource(R.drawable.lib_imgwaiting);
	}
}
