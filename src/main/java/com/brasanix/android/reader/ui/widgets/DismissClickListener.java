/*
 * Click listener that dismisses the SearchDialog it was built with, whatever view is clicked.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	private SearchDialog dialog;
	
	DismissClickListener(SearchDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
