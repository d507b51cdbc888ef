/*
 * Sets the two tab buttons to fixed background drawables and text colours, left black and right
 * white. It then picks the title from the current mode. modeSecond and modeThird each have their
 * own string, and any other mode gets the reading title.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.resource.IntConstants;

final class UserTabUpdater
	implements Runnable {

	private RepliesRefreshClickListener host;

	UserTabUpdater(RepliesRefreshClickListener host) {
		this.host = host;
	}

	public final void run() {
		this.host.activity.leftTabButton.setBackgroundResource(R.drawable.double_l_n);
		this.host.activity.rightTabButton.setBackgroundResource(R.drawable.double_r_d);
		this.host.activity.leftTabButton.setTextColor(this.host.activity.getResources().getColor(R.color.black));
		this.host.activity.rightTabButton.setTextColor(this.host.activity.getResources().getColor(R.color.white));
		// currentMode is compared with unboxed Integer constants, so those constants must be
		// non-null.
		if (this.host.activity.currentMode == IntConstants.modeSecond.intValue())
			this.host.activity.setTitle(R.string.user_playing);
		else if (this.host.activity.currentMode == IntConstants.modeThird.intValue())
			this.host.activity.setTitle(R.string.user_using);
		else
			this.host.activity.setTitle(R.string.user_reading);
	}
}
