/*
 * Reader menu handler that closes the menu before calling reloadBook on the reader activity.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class RefreshClickListener implements android.view.View.OnClickListener {
    private BookReaderActivity activity;

    RefreshClickListener(BookReaderActivity bookreaderactivity) {
        activity = bookreaderactivity;
    }

    @Override
	public final void onClick(View view) {
        activity.closeMenu();
        activity.reloadBook();
    }
}
