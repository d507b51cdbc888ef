package com.brasanix.android.reader.ui.activity;

/**
 * Reloads the messages of the mailbox just selected when run.
 */
final class DelayedRefreshTask
	implements Runnable {

	private MenuAnimationListener host;

	DelayedRefreshTask(MenuAnimationListener host) {
		this.host = host;
	}

	public final void run() {
		this.host.owner.activity.loadInitialMessages();
	}
}
