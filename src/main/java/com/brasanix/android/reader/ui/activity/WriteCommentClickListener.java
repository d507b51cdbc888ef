package com.brasanix.android.reader.ui.activity;

import android.view.View;

/**
 * Opens the dialog for writing a comment on the book or app.
 */
final class WriteCommentClickListener implements View.OnClickListener {

	private CommentUserBundleActivity activity;

	WriteCommentClickListener(CommentUserBundleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The click arrives on the UI thread, so the dialog is shown directly.
		activity.showCommentDialog();
	}
}
