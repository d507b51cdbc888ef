/*
 * Click listener that routes through IntentRouterImpl with code 108. It uses the host's rootId, or
 * its microblogId when rootId is -1, and passes 0 and an empty string as the other arguments.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.actions.IntentRouterImpl;

final class OpenDetailDialogClickListener implements View.OnClickListener {

	private MicroblogDetailActivity host;

	OpenDetailDialogClickListener(MicroblogDetailActivity host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		new IntentRouterImpl().route(host, host.rootId == -1 ? host.microblogId : host.rootId, 108, 0, "");
	}
}
