/*
 * Click handler on the settings screen that opens the user photo button's context menu, whichever
 * view was actually clicked.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

public final class SettingsMenuClickListener implements View.OnClickListener {
    private MyBrasaNixSettingsActivity activity;

    public SettingsMenuClickListener(MyBrasaNixSettingsActivity mobcentsettingsactivity) {
        activity = mobcentsettingsactivity;
    }

    @Override
	public final void onClick(View view) {
        activity.userPhotoButton.showContextMenu();
    }
}
