package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

final class SettingsMessageHandler extends Handler {

    private MyBrasaNixSettingsActivity activity;

    SettingsMessageHandler(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {  // Update user info
            MyBrasaNixSettingsActivity.refreshUserInfo(activity);
        } else if (message.what == 2) {  // Show basic tabs
            activity.showBasicTab();
        } else if (message.what == 3) {  // Show password tabs
            activity.showPasswordTab();
        } else if (message.what == 4) {  // Move cursor left
            MyBrasaNixSettingsActivity.moveCursorLeft(activity);
        } else if (message.what == 5) {  // Fill the fields
            MyBrasaNixSettingsActivity.fillFields(activity);
        } else if (message.what == 6) {  // Hide labels
            MyBrasaNixSettingsActivity.hideLabels(activity);
        }
    }
}
