/*
 * Passes a list row selection to the row view's own click handling, so any click listener set on
 * the row runs.
 */
package com.brasanix.android.reader.ui.listener;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		view.performClick();
	}

}
