/*
 * Runnable that shows a long toast for a share result: the code rs_succ becomes a fixed success
 * text, and any other message is shown unchanged.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.Toast;

final class ShareResultToastRunnable implements Runnable {
	private DataFetchThread activity;
	private final String message;

	ShareResultToastRunnable(DataFetchThread activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		if (message.equals("rs_succ")) {
			Toast.makeText(activity.activity, "分享成功!", 1).show();
		} else {
			Toast.makeText(activity.activity, message, 1).show();
		}
	}
}
