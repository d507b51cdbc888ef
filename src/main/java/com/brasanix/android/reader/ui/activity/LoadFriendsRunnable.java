/*
 * Deferred task that calls loadData on the friends activity, reached through the slide-out
 * animation listener it was given.
 */
package com.brasanix.android.reader.ui.activity;

final class LoadFriendsRunnable implements Runnable {
    private MyFriendsSlideOutAnimationListener listener;

    LoadFriendsRunnable(MyFriendsSlideOutAnimationListener myfriendsslideoutanimationlistener) {
        listener = myfriendsslideoutanimationlistener;
    }

    @Override
	public final void run() {
        listener.activity.loadData();
    }
}
