/*
 * A click listener that ignores every click, leaving the view it is set on inert.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class LocalNoopClickListener implements View.OnClickListener {

	private LocalBookReaderActivity activity;
	
	LocalNoopClickListener(LocalBookReaderActivity activity){
		this.activity = activity;
	}
	
	public final void onClick(View view) {}
}
