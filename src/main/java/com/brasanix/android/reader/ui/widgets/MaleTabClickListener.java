/*
 * Click listener that highlights a UserPhotoDialog's male tab, resets the female tab to white, and
 * reloads the photo grid.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

import com.brasanix.android.reader.R;

final class MaleTabClickListener implements View.OnClickListener {

	private UserPhotoDialog dialog;
	
	MaleTabClickListener(UserPhotoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.maleView.setTextColor(dialog.context.getResources().getColor(R.color.main_menu_touch));
		dialog.femaleView.setTextColor(dialog.context.getResources().getColor(R.color.white));
		// Mode 1 makes PhotoListLoadRunnable read the mobile map.
		dialog.loadPhotos(1);
	}

}
