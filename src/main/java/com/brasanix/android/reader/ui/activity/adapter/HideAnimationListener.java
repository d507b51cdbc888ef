package com.brasanix.android.reader.ui.activity.adapter;

import android.view.animation.Animation;

import com.brasanix.android.reader.ui.activity.holders.ReaderLayoutHolder;

/**
 * Hands the row to the adapter's fade-out once the hide animation ends. The start and repeat
 * events are ignored.
 */
final class HideAnimationListener  implements Animation.AnimationListener {
    private PrivateMsgListAdapter controller;
    private final ReaderLayoutHolder buttons;

    HideAnimationListener(PrivateMsgListAdapter controller,
             ReaderLayoutHolder buttons) {
        this.controller = controller;
        this.buttons = buttons;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        controller.fadeOutHolder(buttons);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
