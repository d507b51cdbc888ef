package com.brasanix.android.reader.ui.widgets;

import android.view.View;

/**
 * Closes the declaration dialog, the same as CloseClickListener2.
 */
final class CloseClickListener22 implements View.OnClickListener {

	private DeclarationDialog dialog;
	
	CloseClickListener22(DeclarationDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
