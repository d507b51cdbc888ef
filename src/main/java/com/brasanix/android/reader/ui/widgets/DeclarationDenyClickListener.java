package com.brasanix.android.reader.ui.widgets;

import android.view.View;

/**
 * Closes the declaration dialog, the same as DeclarationCloseClickListener.
 */
final class DeclarationDenyClickListener implements View.OnClickListener {

	/**
	 * Deny keeps the same dialog reference that close keeps.
	 */
	private DeclarationDialog dialog;
	
	DeclarationDenyClickListener(DeclarationDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// Deny records nothing. It only dismisses, exactly as close does.
		dialog.dismiss();
	}

}
