/*
 * On click, shows the context menu of the activity's contextTarget view, so whatever menu that
 * view builds opens from this button.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class LocalMenuClickListener implements View.OnClickListener {

	private LocalBookReaderActivity activity;
	
	LocalMenuClickListener(LocalBookReaderActivity activity){
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		activity.contextTarget.showContextMenu();
	}
}
