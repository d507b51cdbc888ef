/*
 * Click handler that posts a ShowLoadingAndRefreshRunnable to the detail activity's handler rather
 * than running it inside the click.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class MicroblogDetailClickListener implements View.OnClickListener {

	final MicroblogDetailActivity activity;

	MicroblogDetailClickListener(MicroblogDetailActivity microblogDetailActivity) {
		this.activity = microblogDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.handler.post(new ShowLoadingAndRefreshRunnable(this));
	}

}
