/*
 * Click handler that opens a title-less UserActionDialog driving a ProgressTask for the activity's
 * currentMessage. ReaderSettings takes the group id as page width and the date as both font name
 * and footer.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.Window;

import com.brasanix.android.reader.ui.actions.ProgressTask;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.UserActionDialog;

public final class ShowProgressTaskClickListener implements View.OnClickListener {
	private BaseActivity activity;

	public ShowProgressTaskClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ReaderSettings settings = new ReaderSettings();
		settings.setPageWidth(activity.currentMessage.getGroupId());
		settings.setFontName(activity.currentMessage.getDate());
		settings.setFooter(activity.currentMessage.getDate());
		ProgressTask task = new ProgressTask();
		UserActionDialog dialog = new UserActionDialog(activity, settings, task, activity.getHandler());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The dialog is built with the task, so the task can only be linked back to the dialog and
		// settings afterwards; both links are in place before show().
		task.setDialog(dialog);
		task.setBook(settings);
		dialog.show();
	}
}
