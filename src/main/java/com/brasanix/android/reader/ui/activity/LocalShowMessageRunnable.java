/*
 * Holds a message and, when run, shows it as a TipAlert attached to the activity's root view.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.widgets.TipAlert;

final class LocalShowMessageRunnable implements Runnable {

	private final String message;

	private LocalBookReaderActivity activity;

	LocalShowMessageRunnable(LocalBookReaderActivity activity,
			String message) {
		this.activity = activity;
		this.message = message;
	}

	public final void run() {
		(new TipAlert(activity, message, 1,
				2, activity.rootView)).show();
	}
}
