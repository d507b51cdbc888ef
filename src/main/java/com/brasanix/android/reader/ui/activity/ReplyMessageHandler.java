package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * UI thread dispatcher for reply codes: 1 and 2 handle msg.obj, 3 hides, 4 shows loading, 5
 * handles an empty first page.
 */
final class ReplyMessageHandler extends Handler {

	private MicroblogReplyThreadActivity activity;

	ReplyMessageHandler(MicroblogReplyThreadActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1)
			MicroblogReplyThreadActivity.access$200(activity, msg.obj);
		else if (msg.what == 2)
			MicroblogReplyThreadActivity.access$500(activity, msg.obj);
		else if (msg.what == 3)
			activity.hideLoading();
		else if (msg.what == 4)
			activity.showLoading();
		else if (msg.what == 5)
			MicroblogReplyThreadActivity.access$000(activity);
	}
}
