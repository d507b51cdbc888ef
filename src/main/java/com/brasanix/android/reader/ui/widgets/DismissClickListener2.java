/*
 * Click listener that dismisses the BasicTextDialog it was built with, whatever view is clicked.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

	private BasicTextDialog dialog;
	
	DismissClickListener2(BasicTextDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
