/*
 * Click handler that resets PublishStatusActivity to STATE_IDLE, sets offset to 0 and authorName
 * to empty. It then passes the small preview, upload progress bar and delete image views to the
 * activity's static access$500 helper.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class ResetPublishClickListener implements View.OnClickListener {
	private PublishStatusActivity activity;

	ResetPublishClickListener(PublishStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.publishState = activity.STATE_IDLE;
		activity.offset = 0;
		activity.authorName = "";

		List views = new ArrayList();
		views.add(this.activity.previewSmallImage);
		views.add(this.activity.uploadProgressBar);
		views.add(this.activity.deleteImage);
		PublishStatusActivity.access$500(activity, views);
	}
}
