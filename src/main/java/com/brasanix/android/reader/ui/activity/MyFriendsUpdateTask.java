/*
 * When run, calls loadData on the activity reached through the slide-in animation listener it
 * holds.
 */
package com.brasanix.android.reader.ui.activity;

final class MyFriendsUpdateTask implements Runnable {
	private MyFriendsSlideInAnimationListener holder;

	MyFriendsUpdateTask(MyFriendsSlideInAnimationListener adapter) {
		holder = adapter;
	}

	@Override
	public final void run() {
		holder.activity.loadData();
	}
}
