/*
 * A click only opens the birthday dialog through MyBrasaNixSettingsActivity.showBirthdayDialog and
 * saves nothing itself.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class SettingsSaveListener
        implements View.OnClickListener {

    private MyBrasaNixSettingsActivity activity;

    SettingsSaveListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView1) {
        MyBrasaNixSettingsActivity.showBirthdayDialog(activity);
    }

}
