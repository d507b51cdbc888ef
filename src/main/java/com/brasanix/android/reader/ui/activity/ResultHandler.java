/*
 * Runs each message posted to the user home handler by calling the UserHomeActivity method chosen
 * by its what code. Unknown codes are ignored.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {

    private UserHomeActivity activity;

    ResultHandler(UserHomeActivity userhomeactivity) {
        super();
        activity = userhomeactivity;
    }

    public final void handleMessage(Message paramMessage) {
        // Codes 1 and 5 both build a new list adapter from msg.obj, while code 2 updates the
        // existing adapter with it.
        if ((paramMessage.what == 1) || (paramMessage.what == 5)) {
            UserHomeActivity.createListAdapter(activity, paramMessage.obj);
            return;
        }

        if (paramMessage.what == 2) {
            UserHomeActivity.updateListAdapter(activity, paramMessage.obj);
            return;
        }

        if (paramMessage.what == 3) {
            activity.refreshContent();
            return;
        }

        if (paramMessage.what == 4) {
            activity.updateUi();
            return;
        }

        // Code 7 hides and code 6 shows the user info area, and code 8 binds the user data into
        // it.
        if (paramMessage.what == 7) {
            UserHomeActivity.hideUserInfo(activity);
            return;
        }

        if (paramMessage.what == 6) {
            UserHomeActivity.showUserInfo(activity);
            return;
        }

        if (paramMessage.what == 8) {
            UserHomeActivity.bindUserInfo(activity);
        }
    }
}
