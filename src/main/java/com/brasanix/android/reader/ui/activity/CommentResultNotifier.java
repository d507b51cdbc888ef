package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.widgets.TipAlert;

/**
 * Dismisses the comment dialog and shows a tip; on success the publish queue is started before the tip
 * appears.
 */
final class CommentResultNotifier
	implements Runnable {

	private AddReadingRecordThread host;
	private final boolean success;

	CommentResultNotifier(AddReadingRecordThread host, boolean success) {
		this.host = host;
		this.success = success;
	}

	public final void run() {
		host.activity.inputDialog.dismiss();
		if (!success) {
			TipAlert tipAlert = new TipAlert(host.activity, "评论失败，请重试!", 0, 2, host.activity.mainFrame);
			tipAlert.show();
		} else {
			host.activity.startUserPublishQueue();
			TipAlert tipAlert = new TipAlert(host.activity, "评论成功!", 1, 1, host.activity.mainFrame);
			tipAlert.show();
		}
	}
}
