/*
 * Runnable that sets the microblog activity's title to the hall-status title resource;
 * MicroblogTabs posts it when tab 1 is selected.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import com.brasanix.android.reader.R;

final class HallStatusTitleRunnable implements Runnable {
	
	private MicroblogTabs tabs;
	
	HallStatusTitleRunnable(MicroblogTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void run() {
		tabs.activity.setTitle(R.string.brasanix_mb_hall_status_title);
	}
	
}
