/*
 * Whenever the watched button is turned off, forces the auto-login checkbox off as well; turning
 * it on changes nothing here.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.CompoundButton;

final class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {

    private LoginRegActivity activity;

    AutoLoginCheckListener(LoginRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (!checked) {
            activity.autoLoginCheckBox.setChecked(false);
        }
    }
}
