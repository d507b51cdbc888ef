/*
 * Click listener that dismisses the UserPhotoDialog it was built with, whatever view is clicked.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class DismissClickListener4 implements View.OnClickListener {

	private UserPhotoDialog dialog;
	
	DismissClickListener4(UserPhotoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
