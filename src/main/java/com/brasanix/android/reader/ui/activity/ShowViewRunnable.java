/*
 * Makes the activity's fill space box visible when run.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ShowViewRunnable
	implements Runnable {

	private StartAnimationListener host;

	ShowViewRunnable(StartAnimationListener host) {
		this.host = host;
	}

	public final void run() {
		this.host.activity.fillSpaceBox.setVisibility(View.VISIBLE);
	}
}
