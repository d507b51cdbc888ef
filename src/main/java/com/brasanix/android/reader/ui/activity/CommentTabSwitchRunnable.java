/*
 * Runnable that restyles two tabs of the listener's activity so the comments tab looks selected.
 * The comments text gets the double_l_d background and white text, the reading text gets
 * double_r_n and black text, and the title becomes user_comments. It changes views, so it must run
 * on the UI thread.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;

final class CommentTabSwitchRunnable implements Runnable {
	private CommentsTabClickListener listener;

	CommentTabSwitchRunnable(CommentsTabClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.userCommentsText.setBackgroundResource(R.drawable.double_l_d);
		listener.activity.userReadingText.setBackgroundResource(R.drawable.double_r_n);

		listener.activity.userCommentsText.setTextColor(listener.activity.getResources().getColor(R.color.white));
		listener.activity.userReadingText.setTextColor(listener.activity.getResources().getColor(R.color.black));

		listener.activity.setTitle(R.string.user_comments);
	}
}
