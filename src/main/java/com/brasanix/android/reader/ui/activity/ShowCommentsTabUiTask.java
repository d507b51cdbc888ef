/*
 * Runnable that styles the two tabs of CommentUserBundleActivity. The comments tab gets double_l_n
 * with black text and the reading tab gets double_r_d with white text. The title and the reading
 * tab label follow appParentType.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.resource.IntConstants;

final class ShowCommentsTabUiTask implements Runnable {

	private CommentUserBundleActivity activity;

	ShowCommentsTabUiTask(CommentUserBundleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.userCommentsText.setBackgroundResource(R.drawable.double_l_n);
		activity.userReadingText.setBackgroundResource(R.drawable.double_r_d);
		activity.userCommentsText.setTextColor(activity.getResources().getColor(R.color.black));
		activity.userReadingText.setTextColor(activity.getResources().getColor(R.color.white));
		// modeSecond gives user_playing, modeThird gives user_using and any other value gives
		// user_reading. The same string is used for both the title and the reading tab label.
		if (activity.appParentType == IntConstants.modeSecond.intValue()) {
	    	activity.setTitle(R.string.user_playing);
	    	activity.userReadingText.setText(R.string.user_playing);
	    } else if (activity.appParentType == IntConstants.modeThird.intValue()) {
	    	activity.setTitle(R.string.user_using);
	    	activity.userReadingText.setText(R.string.user_using);
	    } else {
	    	activity.setTitle(R.string.user_reading);
	    	activity.userReadingText.setText(R.string.user_reading);
	    }
	}
}
