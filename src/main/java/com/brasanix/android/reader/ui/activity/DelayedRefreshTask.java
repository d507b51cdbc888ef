package com.brasanix.android.reader.ui.activity;

/**
 * Unregisters the activity's notice update receiver when run.
 */
final class DelayedRefreshTask
	implements Runnable {

	private MenuAnimationListener host;

	DelayedRefreshTask(MenuAnimationListener host) {
		this.host = host;
	}

	public final void run() {
		this.host.owner.activity.unregisterNoticeUpdateReceiver();
	}
}
