/*
 * Click listener that keeps a CommentUserBundleActivity. Each click calls that activity's
 * unregisterBouncePanelReceiver and ignores which view was clicked.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private CommentUserBundleActivity activity;

    BackClickListener(CommentUserBundleActivity activity) {
        this.activity = activity;
    }

    /**
     * A back click closes the comments screen.
     */
    @Override
    public final void onClick(View v) {
        activity.unregisterBouncePanelReceiver();
    }
}
