package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.os.service.MsgActionNotificationService;

import java.util.List;

/**
 * Loads one page of 10 status entries on a background thread, then hands the result back to the
 * activity.
 */
final class MicroblogLoadThread extends Thread {
    private MicroblogBundledLoadListener listener;
    private final int offset;
    private final boolean refresh;

    MicroblogLoadThread(MicroblogBundledLoadListener microblogBundledLoadListener, int offset, boolean refresh) {
        this.listener = microblogBundledLoadListener;
        this.offset = offset;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        try {
            // Status type 6 clears the global new-reply flag before loading.
            if (this.listener.activity.statusType.intValue() == 6) {
                MsgActionNotificationService.hasNewReply = false;
            }
            List statusInfoList;
            // A forced refresh always passes false as the last fetchStatuses argument, whatever
            // the refresh value given to the constructor.
            if (this.listener.activity.forceRefresh) {
                statusInfoList = this.listener.activity.fetchStatuses(this.listener.activity.statusType.intValue(), this.offset, 10, false);
            } else {
                statusInfoList = this.listener.activity.fetchStatuses(this.listener.activity.statusType.intValue(), this.offset, 10, this.refresh);
            }
            // The force-refresh flag is cleared and message 3 is sent before the result is checked,
            // so both happen even when the list is empty.
            MicroblogBundledActivity.clearForceRefresh(this.listener.activity);
            this.listener.activity.handler.sendEmptyMessage(3);
            // A null or empty result shows "no such data" and leaves the current list unchanged.
            if (statusInfoList == null || statusInfoList.size() <= 0) {
                this.listener.activity.postDelayedAction(R.string.no_such_data);
            } else {
                MicroblogBundledActivity.postStatuses(this.listener.activity, statusInfoList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
