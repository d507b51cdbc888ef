package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;
import android.widget.ImageView;

/** Makes the image view invisible while keeping its place in the layout. */
final class HideViewRunnable implements Runnable {

    private FriendsSelectorAdapter owner;
    private final ImageView view;

    HideViewRunnable(FriendsSelectorAdapter owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        // INVISIBLE rather than GONE, so the row layout keeps its size.
        this.view.setVisibility(View.INVISIBLE);
    }
}
