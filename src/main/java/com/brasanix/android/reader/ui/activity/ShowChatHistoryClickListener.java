/*
 * Click handler that opens a ChatHistoryDialog for the group id of the activity's currentMessage,
 * passing the activity's handler.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.Window;

import com.brasanix.android.reader.ui.widgets.ChatHistoryDialog;

public final class ShowChatHistoryClickListener implements View.OnClickListener {
	private BaseActivity activity;

	public ShowChatHistoryClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ChatHistoryDialog dialog = new ChatHistoryDialog(activity, activity.getHandler(), activity.currentMessage.getGroupId());
		// Window features must be requested before the dialog's content is set up, so this call
		// comes before show().
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.show();
	}
}
