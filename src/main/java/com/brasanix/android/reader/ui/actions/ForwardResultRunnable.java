/*
 * Shows the forward outcome as a TipAlert over the activity's main frame. Only the exact reply
 * "rs_succ" gets the fixed success text; any other reply, null included, is shown as given.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.ui.widgets.TipAlert;

final class ForwardResultRunnable implements Runnable {
    private ForwardThread forwardThread;
    private final String result;

    ForwardResultRunnable(ForwardThread forwardThread, String result) {
        this.forwardThread = forwardThread;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result == null || !this.result.equals("rs_succ")) {
            new TipAlert(this.forwardThread.action.activity, this.result, 0, 2, this.forwardThread.action.activity.mainFrame).show();
        } else {
            new TipAlert(this.forwardThread.action.activity, "转发成功!", 1, 1, this.forwardThread.action.activity.mainFrame).show();
        }
    }
}
