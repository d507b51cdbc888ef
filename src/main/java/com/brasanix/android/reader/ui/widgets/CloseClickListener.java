/*
 * Dismisses the NicknameDialog it was built with when clicked. The dialog's callback is not run.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	private NicknameDialog dialog;

	CloseClickListener(NicknameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}

}
