/*
 * When the dialog button is pressed, copies the date chosen in the picker into both the birthday
 * button label and the user's profile.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.DialogInterface;

import com.brasanix.android.reader.ui.widgets.BrasaNixDatePicker;

final class DatePickerConfirmListener implements DialogInterface.OnClickListener {

    private MyBrasaNixSettingsActivity activity;
    private final BrasaNixDatePicker picker;

    DatePickerConfirmListener(MyBrasaNixSettingsActivity activity, BrasaNixDatePicker mobcentdatepicker) {
        this.activity = activity;
        picker = mobcentdatepicker;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // The same string is shown and stored, so the label and userInfo stay in step.
        String s = picker.getDate();
        activity.birthdayButton.setText(s);
        activity.userInfo.setBirthday(s);
    }

}
