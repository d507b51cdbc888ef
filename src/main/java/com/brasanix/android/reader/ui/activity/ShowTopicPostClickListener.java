/*
 * Click handler that opens a title-less UserActionDialog driving a TopicPostAction for the
 * activity's currentMessage. It matches ShowProgressTaskClickListener except for the action type.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.Window;

import com.brasanix.android.reader.ui.actions.TopicPostAction;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.UserActionDialog;

public final class ShowTopicPostClickListener implements View.OnClickListener {
	private BaseActivity activity;

	public ShowTopicPostClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ReaderSettings settings = new ReaderSettings();
		settings.setPageWidth(activity.currentMessage.getGroupId());
		settings.setFontName(activity.currentMessage.getDate());
		settings.setFooter(activity.currentMessage.getDate());
		TopicPostAction action = new TopicPostAction();
		UserActionDialog dialog = new UserActionDialog(activity, settings, action, activity.getHandler());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The dialog is built with the action, so the action is linked back to the dialog and
		// settings afterwards, before show().
		action.setDialog(dialog);
		action.setBook(settings);
		dialog.show();
	}
}
