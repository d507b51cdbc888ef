/*
 * Shows a short toast while ForwardThread's request runs; it is posted through the action's
 * handler before the request starts.
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class ForwardToastRunnable implements Runnable {
    private ForwardThread forwardThread;

    ForwardToastRunnable(ForwardThread forwardThread) {
        this.forwardThread = forwardThread;
    }

    @Override
    public final void run() {
        Toast.makeText(this.forwardThread.action.activity, "转发中，请稍候……", 0).show();
    }
}
