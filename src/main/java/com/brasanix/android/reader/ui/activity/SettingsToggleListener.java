/*
 * Whenever the switch changes, persists its checked state as the force-bounce-panel preference in
 * UserDataStore.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.CompoundButton;

import com.brasanix.android.reader.db.UserDataStore;

final class SettingsToggleListener
        implements CompoundButton.OnCheckedChangeListener {

    private MyBrasaNixSettingsActivity activity;

    SettingsToggleListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton,
                                       boolean flag) {
    	// The flag is written straight through, so the stored value mirrors the switch.
    	UserDataStore.getInstance(activity).setForceBouncePanel(flag);
    }
}
