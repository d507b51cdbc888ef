/*
 * Runs reply screen updates on the thread whose looper it was built on. Code 1 creates the adapter
 * and 2 refreshes it, both using msg.obj. Code 3 refreshes content, 4 updates the UI and 5 shows
 * the empty hint; other codes do nothing.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

final class ReplyMessageHandler extends Handler {

	private MicroblogReplyThreadActivity activity;

	ReplyMessageHandler(MicroblogReplyThreadActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1)
			MicroblogReplyThreadActivity.initAdapter(activity, msg.obj);
		else if (msg.what == 2)
			MicroblogReplyThreadActivity.refreshAdapter(activity, msg.obj);
		else if (msg.what == 3)
			activity.refreshContent();
		else if (msg.what == 4)
			activity.updateUi();
		else if (msg.what == 5)
			MicroblogReplyThreadActivity.showEmptyHint(activity);
	}
}
