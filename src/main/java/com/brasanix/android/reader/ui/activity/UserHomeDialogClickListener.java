/*
 * Opens a title-less UserActionDialog for the viewed user, wired to a new TopicPostAction. The
 * action gets the dialog and the user info back through setDialog and setBook, so the action and
 * the dialog refer to each other.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.Window;

import com.brasanix.android.reader.ui.actions.TopicPostAction;
import com.brasanix.android.reader.ui.widgets.UserActionDialog;

final class UserHomeDialogClickListener implements View.OnClickListener {

	private UserHomeActivity activity;

	UserHomeDialogClickListener(UserHomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		TopicPostAction tpAction = new TopicPostAction();
		UserActionDialog dialog = new UserActionDialog(activity,
				activity.userInfo, tpAction, activity.handler);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tpAction.setDialog(dialog);
		tpAction.setBook(activity.userInfo);
		dialog.show();
	}
}
