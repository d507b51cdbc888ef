/*
 * Dialog button handler that closes the dialog whichever button was pressed, with no other effect.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.DialogInterface;

final class HomeDialogDismissListener implements DialogInterface.OnClickListener {
	HomeDialogDismissListener(BrasaNixReaderHomeActivity activity) {
		this.activity = activity;
	}

	private BrasaNixReaderHomeActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int whatButton) {
		dialog.dismiss();
	}
}
