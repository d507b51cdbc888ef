/*
 * Click listener that dismisses the UserActionDialog it was built with, whatever view is clicked.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class DismissClickListener3 implements View.OnClickListener {

	private UserActionDialog dialog;
	
	DismissClickListener3(UserActionDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
