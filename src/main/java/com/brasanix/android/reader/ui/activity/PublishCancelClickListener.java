/*
 * On cancel, deletes the temporary images and then finishes the publish screen.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class PublishCancelClickListener implements View.OnClickListener {

	private PublishStatusActivity activity;
	
	PublishCancelClickListener(PublishStatusActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.deleteTempImages();
		activity.finish();
	}
}
