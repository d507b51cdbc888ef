/*
 * Click handler that posts HideBookDetailViewsRunnable to MicroblogDetailActivity's handler, so
 * the overlay views are hidden in a later handler pass rather than inside the click.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class MicroblogDetailClickListener3 implements View.OnClickListener {
	final MicroblogDetailActivity activity;

	MicroblogDetailClickListener3(MicroblogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.handler.post(new HideBookDetailViewsRunnable(this));
	}
}
