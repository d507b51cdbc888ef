/*
 * Click listener that highlights a UserPhotoDialog's female tab, resets the male tab to white, and
 * reloads the photo grid.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

import com.brasanix.android.reader.R;

final class FemaleTabClickListener implements View.OnClickListener {

	private UserPhotoDialog dialog;
	
	FemaleTabClickListener(UserPhotoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.maleView.setTextColor(dialog.context.getResources().getColor(R.color.white));
		dialog.femaleView.setTextColor(dialog.context.getResources().getColor(R.color.main_menu_touch));
		// Mode 0 makes PhotoListLoadRunnable read the face map, as any value other than 1 does.
		dialog.loadPhotos(0);
	}

}
