/*
 * Click listener that keeps a ShowAllButtonsRunnable. Each click calls hidePreviewBox on that
 * runnable's activity and ignores the clicked view.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ReplyClickListener2 implements View.OnClickListener {

    private ShowAllButtonsRunnable host;

    ReplyClickListener2(ShowAllButtonsRunnable host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.activity.hidePreviewBox();
    }
}
