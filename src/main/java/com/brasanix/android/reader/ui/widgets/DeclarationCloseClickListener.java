/*
 * Click listener that dismisses the DeclarationDialog it was built with, whatever view is clicked.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class DeclarationCloseClickListener implements View.OnClickListener {

	private DeclarationDialog dialog;
	
	DeclarationCloseClickListener(DeclarationDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
