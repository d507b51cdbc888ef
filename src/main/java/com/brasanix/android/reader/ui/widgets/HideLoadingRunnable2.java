/*
 * Hides the selector's progress bar and wait text; INVISIBLE keeps their layout space, so
 * surrounding views do not shift.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class HideLoadingRunnable2 implements Runnable {
    private FriendsSelectorDialog owner;
    
    HideLoadingRunnable2(FriendsSelectorDialog owner) {
        this.owner = owner;
    }

    public final void run() {
        // update messages on screen
        owner.progressBar.setVisibility(View.INVISIBLE);
        owner.waitView.setVisibility(View.INVISIBLE);
    }
}
