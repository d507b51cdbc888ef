/*
 * Runnable that sets the microblog activity's title to the at-me title resource; MicroblogTabs
 * posts it through its Handler when tab 6 is selected.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import com.brasanix.android.reader.R;

final class AtMeTitleRunnable implements Runnable {
	
	private MicroblogTabs tabs;
	
	AtMeTitleRunnable(MicroblogTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void run() {
		tabs.activity.setTitle(R.string.brasanix_mb_at_me_title);
	}
	
}
