/*
 * Click listener that hides the TipAlert it was built with, whatever view is clicked.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	private TipAlert owner;
	
	ActionClickListener(TipAlert owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.hide();
	}

}
