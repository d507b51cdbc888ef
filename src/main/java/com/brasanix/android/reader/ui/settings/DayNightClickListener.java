/*
 * Switches the reader between day (1) and night (2) looks when either mode's image or layout is
 * tapped. It swaps the two button backgrounds, applies the colours through ReadingModeController,
 * rebuilds the page and saves the chosen mode.
 */
package com.brasanix.android.reader.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;

final class DayNightClickListener implements View.OnClickListener {
	
	private ReadingModeController holder;

	DayNightClickListener(ReadingModeController readingModeController) {
		this.holder = readingModeController;
	}

	@Override
	public final void onClick(View view) {

		ImageView daylightImageView = (ImageView) this.holder.activity
				.findViewById(R.id.dayModeImage);

		ImageView nightImageView = (ImageView) this.holder.activity
				.findViewById(R.id.nightModeImage);

		RelativeLayout daylightLayout = (RelativeLayout) this.holder.activity
				.findViewById(R.id.dayMode);

		RelativeLayout nightLayout = (RelativeLayout) this.holder.activity
				.findViewById(R.id.nightMode);

		// A tap on any other view leaves the backgrounds as they are but still applies, rebuilds
		// and saves mode 1.
		int i = 1;

		if ((view == daylightLayout) || (view == daylightImageView)) {
			i = 1;
			daylightImageView.setBackgroundResource(R.drawable.button3_h);
			nightImageView.setBackgroundResource(R.drawable.button22_n);
		}else if ((view == nightLayout) || (view == nightImageView)) {
			i = 2;
			daylightImageView.setBackgroundResource(R.drawable.button3_n);
			nightImageView.setBackgroundResource(R.drawable.button22_h);
		}

		holder.applyReadingMode(i);

		// The mode number is also passed to setCurrentPage before onSetup rebuilds the screen.
		this.holder.activity.setCurrentPage(i);
		this.holder.activity.onSetup();

		UserDataStore.getInstanceForPackage(this.holder.activity)
				.setReadingMode(i);
	}
}
