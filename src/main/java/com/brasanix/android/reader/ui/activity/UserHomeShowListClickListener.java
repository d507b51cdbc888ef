/*
 * Opens a title-less ChatHistoryDialog built from the activity's handler and the viewed user's
 * getPageWidth() value.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.Window;

import com.brasanix.android.reader.ui.widgets.ChatHistoryDialog;

final class UserHomeShowListClickListener implements View.OnClickListener {

	private UserHomeActivity activity;

	UserHomeShowListClickListener(UserHomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		ChatHistoryDialog dialog = new ChatHistoryDialog(
				activity, activity.getHandler(),
				activity.userInfo.getPageWidth());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
}
