package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private CommentUserBundleActivity activity;

    BackClickListener(CommentUserBundleActivity activity) {
        this.activity = activity;
    }

    /**
     * A back click only unregisters the bounce panel receiver and does nothing else here.
     */
    @Override
    public final void onClick(View v) {
        activity.unregisterBouncePanelReceiver();
    }
}
