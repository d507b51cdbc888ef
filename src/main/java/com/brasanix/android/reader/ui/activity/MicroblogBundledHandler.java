package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

final class MicroblogBundledHandler extends Handler {
	MicroblogBundledHandler(MicroblogBundledActivity activity) {
		this.activity = activity;
	}

	private MicroblogBundledActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		// Codes 1 and 5 both apply a list in msg.obj; 2 updates the list, 3 hides and 4 shows
		// progress.
		if (msg.what == 1 || msg.what == 5) {
			MicroblogBundledActivity.setupAdapter(activity, msg.obj);
		} else if (msg.what == 2) {
			MicroblogBundledActivity.updateAdapter(activity, msg.obj);
		} else if (msg.what == 3) {
			activity.refreshContent();
		} else if (msg.what == 4) {
			activity.updateUi();
		}
	}
}
