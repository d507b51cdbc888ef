/*
 * Click handler that routes through ActivityNavigator with type 13 and the detail activity's
 * source product id, category id and URL.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.actions.ActivityNavigator;

final class MicroblogShareClickListener2 implements View.OnClickListener {

	MicroblogShareClickListener2(MicroblogDetailActivity microblogDetailActivity) {
		activity = microblogDetailActivity;
	}

	private MicroblogDetailActivity activity;
	public void onClick(View arg0) {
		ActivityNavigator navigator = new ActivityNavigator();
		int shareType = 13;
		// The source fields are read at click time, so they must be set before the user can tap.
		navigator.route(activity, activity.sourceProductId, shareType,activity.sourceCategoryId,activity.sourceUrl);
	}
}
