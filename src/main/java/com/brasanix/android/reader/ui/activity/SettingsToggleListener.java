package com.brasanix.android.reader.ui.activity;

import android.widget.CompoundButton;

import com.brasanix.android.reader.db.SettingsDatabase;

final class SettingsToggleListener
        implements CompoundButton.OnCheckedChangeListener {

    private MyBrasaNixSettingsActivity activity;

    SettingsToggleListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton,
                                       boolean flag) {
    	SettingsDatabase.getInstance(activity).setToggle(flag);
    }
}
