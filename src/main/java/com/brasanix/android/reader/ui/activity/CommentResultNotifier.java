package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.widgets.TipAlert;

/**
 * Dismisses the progress dialog and shows a tip; on success comments are refreshed before the tip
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
		host.activity.progressDialog.dismiss();
		if (!success) {
			TipAlert tipAlert = new TipAlert(host.activity, "评论失败，请重试!", 0, 2, host.activity.tipParent);
			tipAlert.show();
		} else {
			host.activity.refreshComments();
			TipAlert tipAlert = new TipAlert(host.activity, "评论成功!", 1, 1, host.activity.tipParent);
			tipAlert.show();
		}
	}
}
