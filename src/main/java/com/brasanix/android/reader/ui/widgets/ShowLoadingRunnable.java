/*
 * Sets the wait text to the wait message and makes both the text and the progress bar visible,
 * reversing HideLoadingRunnable.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

import com.brasanix.android.reader.R;

final class ShowLoadingRunnable implements Runnable {

	private ChatHistoryDialog owner;

	ShowLoadingRunnable(ChatHistoryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.waitView.setText(R.string.pls_wait);
		this.owner.progressBar.setVisibility(View.VISIBLE);
		this.owner.waitView.setVisibility(View.VISIBLE);
	}

}
