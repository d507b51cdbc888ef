/*
 * Applies a loaded list to a ChatHistoryDialog: it binds the list when no adapter exists yet and
 * otherwise updates the current adapter.
 */
package com.brasanix.android.reader.ui.widgets;

import java.util.List;

final class ResultRunnable implements Runnable {

	private ChatHistoryDialog owner;

	private final List results;

	ResultRunnable(ChatHistoryDialog owner, List list) {
		this.owner = owner;
		this.results = list;
	}

	@Override
	public final void run() {
		if (this.owner.adapter == null)
			ChatHistoryDialog.bindItems(this.owner, this.results);
		else
			ChatHistoryDialog.updateItems(this.owner, this.results);
	}
}
