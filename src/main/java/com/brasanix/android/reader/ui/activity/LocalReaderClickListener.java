/*
 * On click, posts a PanelToggleRunnable to the activity's handler, so the toggle runs later from
 * the handler's queue, not inside this callback.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class LocalReaderClickListener implements View.OnClickListener {

	final LocalBookReaderActivity activity;

	LocalReaderClickListener(LocalBookReaderActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.handler.post(new PanelToggleRunnable(this));
	}
}
