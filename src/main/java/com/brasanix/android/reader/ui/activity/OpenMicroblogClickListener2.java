/*
 * Reader menu handler that closes the menu and starts MicroblogBundledActivity with no extras.
 * ToolbarClickListener opens the same activity with STATUS_TYPE and IS_FORCE_REFRESH set.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenMicroblogClickListener2 implements android.view.View.OnClickListener {
    private BookReaderActivity activity;

    OpenMicroblogClickListener2(BookReaderActivity bookreaderactivity) {
        activity = bookreaderactivity;
    }

    @Override
	public final void onClick(View view) {
        activity.closeMenu();
        Intent intent = new Intent(activity, MicroblogBundledActivity.class);
        activity.startActivity(intent);
    }
}
