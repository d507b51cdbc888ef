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
        if ((paramMessage.what == 1) || (paramMessage.what == 5)) {
            UserHomeActivity.access$300(activity, paramMessage.obj);
            return;
        }

        if (paramMessage.what == 2) {
            UserHomeActivity.access$700(activity, paramMessage.obj);
            return;
        }

        if (paramMessage.what == 3) {
            activity.showLoading();
            return;
        }

        if (paramMessage.what == 4) {
            activity.hideLoading();
            return;
        }

        if (paramMessage.what == 7) {
            UserHomeActivity.access$600(activity);
            return;
        }

        if (paramMessage.what == 6) {
            UserHomeActivity.access$800(activity);
            return;
        }

        if (paramMessage.what == 8) {
            UserHomeActivity.access$900(activity);
        }
    }
}
