/*
 * Click listener that dismisses a DeclarationDialog and then runs the dialog's listener.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class DismissAndStopClickListener implements View.OnClickListener {

	private DeclarationDialog dialog;
	
	DismissAndStopClickListener(DeclarationDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// The dismiss comes first, so the listener runs after the dismiss call.
		dialog.dismiss();
		dialog.listener.run();
	}

}
