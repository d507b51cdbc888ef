/*
 * Dialog button handler that dismisses the dialog and does nothing else, whichever button was
 * pressed.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.DialogInterface;

final class PrivateMsgsDismissListener implements
		DialogInterface.OnClickListener {
	PrivateMsgsDismissListener(MyBrasaNixPrivateMsgsActivity activity) {
		this.activity = activity;
	}

	private MyBrasaNixPrivateMsgsActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
