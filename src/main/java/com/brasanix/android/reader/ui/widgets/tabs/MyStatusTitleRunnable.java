/*
 * Runnable that sets the microblog activity's title to the my-status title resource; MicroblogTabs
 * posts it when tab 5 is selected.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import com.brasanix.android.reader.R;

final class MyStatusTitleRunnable implements Runnable {
	
	private MicroblogTabs tabs;
	
	MyStatusTitleRunnable(MicroblogTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void run() {
		tabs.activity.setTitle(R.string.brasanix_mb_my_status_title);
	}
	
}
