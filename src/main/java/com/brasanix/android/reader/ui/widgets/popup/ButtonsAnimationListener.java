/*
 * Animation listener that puts off the final hiding of the reader toolbar until its fade animation
 * has finished, by calling the adapter's static postFadeOut with the stored toolbar holder. Start
 * and repeat events are ignored, so nothing happens until the end.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.animation.Animation;

import com.brasanix.android.reader.ui.activity.holders.ReaderToolbarHolder;

/** Finalizes hiding the reader buttons after the fade animation completes. */
final class ButtonsAnimationListener implements Animation.AnimationListener {

    private PrivateMsgAdapter owner;
    private final ReaderToolbarHolder buttons;

    ButtonsAnimationListener(PrivateMsgAdapter adapter, ReaderToolbarHolder buttons) {
        this.owner = adapter;
        this.buttons = buttons;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        PrivateMsgAdapter.postFadeOut(this.owner, this.buttons);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
