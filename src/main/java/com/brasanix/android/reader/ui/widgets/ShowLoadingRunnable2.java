/*
 * Shows the selector's loading state: sets the wait text first, then makes the progress bar and
 * text visible, so the text is already set when it appears.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

import com.brasanix.android.reader.R;

final class ShowLoadingRunnable2 implements Runnable {
    private FriendsSelectorDialog owner;

    ShowLoadingRunnable2(FriendsSelectorDialog owner) {
        this.owner = owner;
    }

    public final void run() {
        // update messages on screen
        owner.waitView.setText(R.string.pls_wait);
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.waitView.setVisibility(View.VISIBLE);
    }
}
