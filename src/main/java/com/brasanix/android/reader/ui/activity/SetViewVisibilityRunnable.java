/*
 * Runnable that applies a visibility chosen at construction to one view when run, deferring the
 * change to whatever thread runs it.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class SetViewVisibilityRunnable implements Runnable {
	private final View view;
	private PublishStatusActivity activity;
	private final int visibility;

	SetViewVisibilityRunnable(PublishStatusActivity activity, View view, int visibility) {
		this.activity = activity;
		this.view = view;
		this.visibility = visibility;
	}

	@Override
	public final void run() {
		view.setVisibility(visibility);
	}
}
