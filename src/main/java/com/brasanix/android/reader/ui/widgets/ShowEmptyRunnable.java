/*
 * Shows the dialog's wait text with the no-data message. The progress bar's visibility is left
 * unchanged.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

import com.brasanix.android.reader.R;

final class ShowEmptyRunnable implements Runnable {

	private ChatHistoryDialog owner;

	ShowEmptyRunnable(ChatHistoryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.waitView.setText(R.string.no_such_data);
		this.owner.waitView.setVisibility(View.VISIBLE);
	}

}
