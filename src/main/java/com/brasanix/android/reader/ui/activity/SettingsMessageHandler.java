package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Codes come from ShowPanelClickListener (2, 4, 6), HidePanelClickListener (3) and
 * UserInfoLoadThread (2, 5, 1). Codes 3 and 5 do the same, and other codes are ignored.
 */
final class SettingsMessageHandler extends Handler {

    private MyBrasaNixSettingsActivity activity;

    SettingsMessageHandler(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {  // Show the basic settings of the loaded user
            MyBrasaNixSettingsActivity.showBasicSettings(activity);
        } else if (message.what == 2) {  // Hide the basic settings
            MyBrasaNixSettingsActivity.hideBasicSettings(activity);
        } else if (message.what == 3) {  // Hide the password fields
            MyBrasaNixSettingsActivity.hidePasswordFields(activity);
        } else if (message.what == 4) {  // Show the password fields
            MyBrasaNixSettingsActivity.showPasswordFields(activity);
        } else if (message.what == 5) {  // Hide the password fields
            MyBrasaNixSettingsActivity.hidePasswordFields(activity);
        } else if (message.what == 6) {  // Hide labels
            MyBrasaNixSettingsActivity.hideLabels(activity);
        }
    }
}
