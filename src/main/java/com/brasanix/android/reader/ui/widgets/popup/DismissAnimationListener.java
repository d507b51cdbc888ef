package com.brasanix.android.reader.ui.widgets.popup;

import android.view.animation.Animation;

/** Passes the chosen photo key to the avatar action and closes the dialog once the animation ends. */
final class DismissAnimationListener implements Animation.AnimationListener {

    private PhotoTouchListener owner;
    private final String path;

    DismissAnimationListener(PhotoTouchListener owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    /**
     * The dialog closes only after the avatar action has taken the new key, had its flag set and
     * been run.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.host.listener.setKeyword(this.path);
        this.owner.host.listener.enableFlag();
        this.owner.host.listener.run();
        this.owner.host.dialog.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
