package com.brasanix.android.reader.ui.activity;

import android.view.View;

/**
 * Posts a SettingsCacheCleaner to the activity's handler, so its work runs later on that handler's
 * thread rather than inside the click.
 */
final class RefreshPostClickListener implements View.OnClickListener {

    final MyBrasaNixSettingsActivity activity;

    RefreshPostClickListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handler.post(new SettingsCacheCleaner(this));
    }
}
