/*
 * Runnable that hides all twelve views of a ReaderLayoutHolder for the private message adapter.
 * ShowButtonsRunnable makes the same twelve visible again and attaches their listeners.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.activity.holders.ReaderLayoutHolder;

final class HideButtonsRunnable implements Runnable {
    private PrivateMsgListAdapter controller;
    private final ReaderLayoutHolder buttons;

    HideButtonsRunnable(PrivateMsgListAdapter controller,
            ReaderLayoutHolder buttons) {
        this.controller = controller;
        this.buttons = buttons;
    }

    @Override
    public final void run() {
        // INVISIBLE keeps each view's space in the layout, so the row does not change size. Since
        // these are view changes, this must run on the main thread.
        buttons.getContentTable().setVisibility(View.INVISIBLE);
        buttons.getCoverImage().setVisibility(View.INVISIBLE);
        buttons.getAuthorView().setVisibility(View.INVISIBLE);
        buttons.getHeaderLayout().setVisibility(View.INVISIBLE);
        buttons.getThumbnailImage().setVisibility(View.INVISIBLE);
        buttons.getPageCountView().setVisibility(View.INVISIBLE);
        buttons.getFooterLayout().setVisibility(View.INVISIBLE);
        buttons.getShareIcon().setVisibility(View.INVISIBLE);
        buttons.getDateView().setVisibility(View.INVISIBLE);
        buttons.getBottomLayout().setVisibility(View.INVISIBLE);
        buttons.getTopRightIcon().setVisibility(View.INVISIBLE);
        buttons.getBottomIcon().setVisibility(View.INVISIBLE);
    }

}
