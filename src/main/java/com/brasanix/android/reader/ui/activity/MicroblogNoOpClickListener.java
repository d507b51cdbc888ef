/*
 * Click handler with an empty onClick, so clicks on a view it is set on trigger nothing.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class MicroblogNoOpClickListener implements View.OnClickListener {
	private MicroblogDetailActivity activity;

	MicroblogNoOpClickListener(MicroblogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
