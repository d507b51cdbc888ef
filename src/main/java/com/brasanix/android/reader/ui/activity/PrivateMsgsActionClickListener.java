package com.brasanix.android.reader.ui.activity;

import android.view.View;

/**
 * Click handler that asks whether to clear the mailbox shown.
 */
final class PrivateMsgsActionClickListener implements View.OnClickListener {
	private MyBrasaNixPrivateMsgsActivity activity;

	PrivateMsgsActionClickListener(MyBrasaNixPrivateMsgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showAlert();
	}
}
