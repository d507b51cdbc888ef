package com.brasanix.android.reader.ui.activity;

import android.widget.CompoundButton;

/**
 * Whenever the watched button is turned on, forces the remember-password checkbox on as well;
 * turning it off changes nothing here.
 */
final class RememberPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {

    private LoginRegActivity activity;

    RememberPasswordCheckListener(LoginRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            activity.savePwdCheckBox.setChecked(true);
        }
    }

}
