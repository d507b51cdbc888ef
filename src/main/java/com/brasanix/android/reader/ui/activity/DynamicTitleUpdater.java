/*
 * Scrolls the detail view back to the top and titles the screen with the user's nickname between a
 * fixed prefix and suffix.
 */
package com.brasanix.android.reader.ui.activity;

final class DynamicTitleUpdater
	implements Runnable {

	private EventsClickListener owner;

	DynamicTitleUpdater(EventsClickListener owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.activity.detailScrollView.scrollTo(0, 0);
		this.owner.activity.setTitle(new StringBuilder("悦读—社区—").append(this.owner.activity.userInfo.getNickName()).append("的动态").toString());
	}
}
