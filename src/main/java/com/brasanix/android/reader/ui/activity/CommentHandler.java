/*
 * Handler that passes messages from the worker threads to CommentUserBundleActivity on the
 * handler's thread. It picks the action by msg.what: 1 shows, 5 resets and 2 appends msg.obj, 3
 * refreshes content and 4 updates the UI. Any other value is ignored.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

final class CommentHandler extends Handler {

	private CommentUserBundleActivity activity;

	CommentHandler(CommentUserBundleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.showCommentList(msg.obj);
		} else if (msg.what == 5) {
			activity.resetList(msg.obj);
		} else if (msg.what == 2) {
			activity.appendCommentList(msg.obj);
		} else if (msg.what == 3) {
			activity.refreshContent();
		} else if (msg.what == 4) {
			activity.updateUi();
		}
	}
}
