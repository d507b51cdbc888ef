/*
 * Runnable that applies the reverse styling of ShowCommentsTabUiTask. The comments tab gets
 * double_l_d with white text, the reading tab gets double_r_n with black text, and the title is
 * user_comments.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.resource.IntConstants;

final class ShowRepliesTabUiTask implements Runnable {

	private CommentUserBundleActivity activity;

	ShowRepliesTabUiTask(CommentUserBundleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.userCommentsText.setBackgroundResource(R.drawable.double_l_d);
		activity.userReadingText.setBackgroundResource(R.drawable.double_r_n);
		activity.userCommentsText.setTextColor(activity.getResources().getColor(R.color.white));
		activity.userReadingText.setTextColor(activity.getResources().getColor(R.color.black));
		activity.setTitle(R.string.user_comments);
		// Only the reading tab label depends on appParentType here: modeSecond gives user_playing,
		// modeThird gives user_using and any other value gives user_reading.
		if (activity.appParentType == IntConstants.modeSecond.intValue()) {
			activity.userReadingText.setText(R.string.user_playing);
        } else if (activity.appParentType == IntConstants.modeThird.intValue()) {
        	activity.userReadingText.setText(R.string.user_using);
        } else {
        	activity.userReadingText.setText(R.string.user_reading);
        }
	}
}
