package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.activity.holders.ReaderFooterHolder;
import com.brasanix.android.reader.ui.model.ReaderSettings;

/**
 * Toggles an entry's panel. Visibility of the content table stands for the whole panel's state.
 */
final class PanelToggleClickListener implements View.OnClickListener {

	PanelToggleClickListener(UserListAdapter adapter, ReaderFooterHolder panel,
			ReaderSettings item) {
		host = adapter;
		this.panel = panel;
		this.item = item;
	}

	private final ReaderSettings item;
	private final ReaderFooterHolder panel;
	private UserListAdapter host;

	@Override
	public final void onClick(View view) {
		if (panel.getContentTable().getVisibility() == View.VISIBLE) {
			// Other panels are hidden first, then this one fades out. Showing a panel goes through
			// showPanel instead.
			UserListAdapter.clearCurrentHolder(host);
			host.fadeOut(panel);
		} else {
			UserListAdapter.showPanel(host, panel, item);
		}
	}
}
