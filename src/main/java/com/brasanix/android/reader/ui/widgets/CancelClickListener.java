/*
 * Closes the owning ChatHistoryDialog when the attached view is clicked and does nothing else.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	private ChatHistoryDialog owner;

	CancelClickListener(ChatHistoryDialog owner) {
	this.owner =owner;
	}

	@Override
	public void onClick(View view) {
		owner.dismiss();
		
	}

}
