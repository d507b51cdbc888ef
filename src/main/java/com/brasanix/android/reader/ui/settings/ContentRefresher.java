/*
 * Posted by FontSizeClickListener after a font size change, so onAfterSync runs on the activity's
 * handler thread.
 */
package com.brasanix.android.reader.ui.settings;

final class ContentRefresher implements Runnable {

	private FontSizeClickListener clickListener;

	ContentRefresher(FontSizeClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public final void run() {
		this.clickListener.holder.activity.onAfterSync();
	}
}
