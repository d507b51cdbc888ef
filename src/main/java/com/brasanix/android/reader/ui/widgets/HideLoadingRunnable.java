/*
 * Hides the ChatHistoryDialog's progress bar and wait text, reversing ShowLoadingRunnable.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class HideLoadingRunnable implements Runnable {

	private ChatHistoryDialog owner;

	HideLoadingRunnable(ChatHistoryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.progressBar.setVisibility(View.INVISIBLE);
		this.owner.waitView.setVisibility(View.INVISIBLE);
	}

}
