/*
 * On every click, builds a new ActivityNavigator and routes from the host adapter's context using
 * the settings' brightness, the fixed value 13, the font-size level and the theme name, all read
 * at click time.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.actions.ActivityNavigator;
import com.brasanix.android.reader.ui.model.ReaderSettings;

final class ProfileClickListener implements View.OnClickListener {

	ProfileClickListener(UserListAdapter userlistadapter, ReaderSettings readerSettings) {
		host = userlistadapter;
		item = readerSettings;
	}

	private final ReaderSettings item;
	private UserListAdapter host;

	@Override
	public final void onClick(View view) {
		ActivityNavigator ac = new ActivityNavigator();
		ac.route(host.getContext(), item.getBrightness(), 13, item.getFontSizeLevel(), item.getThemeName());
	}
}
