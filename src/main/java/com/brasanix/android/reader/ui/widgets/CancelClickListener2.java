/*
 * Click listener that dismisses the InputDialog it was built with, whatever view is clicked.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {

	private InputDialog dialog;
	
	CancelClickListener2(InputDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
