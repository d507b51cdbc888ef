/*
 * Restores the new-message button's normal background and then fires its click handler with
 * performClick, so the restored look is set before the click runs.
 */
package com.brasanix.android.reader.ui.activity;

final class ButtonFlashRunnable implements Runnable {

	private TagBackgroundTouchListener host;

	ButtonFlashRunnable(TagBackgroundTouchListener host) {
		this.host = host;
	}

	public final void run() {
		host.activity.newMsgActionImage.setBackgroundResource(host.normalBackground);
		host.activity.newMsgActionImage.performClick();
	}
}
