/*
 * Dialog button handler that dismisses the dialog it belongs to, for any button index, and does
 * nothing else.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	private LoginErrorDialogRunnable owner;

	DismissDialogClickListener(LoginErrorDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
