/*
 * Reader menu handler that closes the menu and then starts MyFriendsActivity, ignoring which view
 * was clicked and leaving the reader open underneath.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenFriendsClickListener2 implements android.view.View.OnClickListener {
    private BookReaderActivity activity;

    OpenFriendsClickListener2(BookReaderActivity bookreaderactivity) {
        activity = bookreaderactivity;
    }

    @Override
	public final void onClick(View view) {
        activity.closeMenu();
        Intent intent = new Intent(activity, MyFriendsActivity.class);
        activity.startActivity(intent);
    }
}
