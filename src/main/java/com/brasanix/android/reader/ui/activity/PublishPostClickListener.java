/*
 * On click, posts a DeleteCameraImageTask built from this listener to the activity's handler, so
 * the task runs later from the handler's queue.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class PublishPostClickListener implements View.OnClickListener {
	final PublishStatusActivity activity;

	PublishPostClickListener(PublishStatusActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.handler.post(new DeleteCameraImageTask(this));
	}
}
