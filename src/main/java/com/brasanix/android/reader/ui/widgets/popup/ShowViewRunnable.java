/*
 * Runnable that sets the stored image view to VISIBLE when run. It is the counterpart of
 * HideViewRunnable, so either can be posted for the same view.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;
import android.widget.ImageView;

/** Makes the image view visible. */
final class ShowViewRunnable implements Runnable {

    private FriendsSelectorAdapter owner;
    private final ImageView view;

    ShowViewRunnable(FriendsSelectorAdapter owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}
