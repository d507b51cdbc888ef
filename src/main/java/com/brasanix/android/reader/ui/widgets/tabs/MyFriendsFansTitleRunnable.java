/*
 * Runnable that sets the friends activity's title to the fans title resource; MyFriendsTabs posts
 * it when tab 101 is selected.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import com.brasanix.android.reader.R;

final class MyFriendsFansTitleRunnable implements Runnable {

	private MyFriendsTabs tabs;
	
	MyFriendsFansTitleRunnable(MyFriendsTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void run() {
		this.tabs.activity.setTitle(R.string.brasanix_friend_fans_title);
	}
	
}
