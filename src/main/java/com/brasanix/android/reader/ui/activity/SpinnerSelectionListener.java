/*
 * Maps the gender spinner's position onto the string code kept in userInfo.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    private MyBrasaNixSettingsActivity activity;

    SpinnerSelectionListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view,
                                     int paramInt, long paramLong) {
        // Position 0 stores "1", position 1 stores "0", and any other position stores "2". These
        // strings are later parsed as integers when the nickname is saved.
        if (paramInt == 0) {
            activity.userInfo.setGender("1");
        } else if (paramInt == 1) {
            activity.userInfo.setGender("0");
        } else
            activity.userInfo.setGender("2");
    }

    /**
     * With nothing selected, falls back to "2", the same as an unlisted position.
     */
    public final void onNothingSelected(AdapterView<?> adapterView) {
        activity.userInfo.setGender("2");
    }
}
