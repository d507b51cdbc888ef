/*
 * Scrolls the detail view back to the top and sets the title to a fixed prefix and suffix around
 * the user's nickname.
 */
package com.brasanix.android.reader.ui.activity;

final class CommentTitleUpdater
	implements Runnable {

	private StatusClickListener owner;

	CommentTitleUpdater(StatusClickListener owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.activity.detailScrollView.scrollTo(0, 0);
		this.owner.activity.setTitle(new StringBuilder("悦读—社区—").append(this.owner.activity.userInfo.getNickName()).append("的言论").toString());
	}
}
