/*
 * A click listener with an empty onClick, so clicks on its view have no effect.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class PublishEmptyClickListener implements View.OnClickListener {

	private PublishStatusActivity activity;
	
	PublishEmptyClickListener(PublishStatusActivity activity){
		this.activity = activity;
	}
	
	public final void onClick(View view) {}
}
