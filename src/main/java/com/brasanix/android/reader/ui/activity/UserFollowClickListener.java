/*
 * For homeType 1, disables the button, shows a progress toast and runs a UserHomeTask; for any
 * other type, forwards the tap to userInfoBar.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.brasanix.android.reader.ui.actions.UserHomeTask;

final class UserFollowClickListener implements View.OnClickListener {

	private UserHomeActivity activity;

	UserFollowClickListener(UserHomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.homeType == 1) {
			// The view is disabled before the task starts, so another tap cannot start a second
			// task meanwhile.
			view.setEnabled(false);
			// When isAutoFlip() is true the toast says unfollowing, otherwise following; 0 is
			// Toast.LENGTH_SHORT.
			if (activity.userInfo.isAutoFlip())
				Toast.makeText(activity, "取消关注……", 0).show();
			else
				Toast.makeText(activity, "加关注中……", 0).show();
			UserHomeTask userHomeTask = new UserHomeTask(activity,
					activity.handler);
			// run() is called directly, inside this click callback.
			userHomeTask.run();
		} else {
			activity.userInfoBar.performClick();
		}
	}
}
