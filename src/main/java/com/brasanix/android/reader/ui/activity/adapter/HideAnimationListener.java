package com.brasanix.android.reader.ui.activity.adapter;

import android.view.animation.Animation;

import com.brasanix.android.reader.ui.activity.holders.ReaderLayoutHolder;

/**
 * Has the adapter hide the row's buttons once the hide animation ends. The start and repeat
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
        PrivateMsgListAdapter.postHolderRefresh(controller, buttons);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
