/*
 * Runnable that hides the reader toolbar by setting each of its twelve panels, icons and text
 * views to INVISIBLE, the same set that ShowButtonsRunnable makes visible. INVISIBLE keeps each
 * view's space, so the surrounding layout does not shift when the toolbar hides.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.ui.activity.holders.ReaderToolbarHolder;

/** Hides every control of the toolbar holder. */
final class HideButtonsRunnable implements Runnable {

    private PrivateMsgAdapter owner;
    private final ReaderToolbarHolder buttons;

    HideButtonsRunnable(PrivateMsgAdapter adapter, ReaderToolbarHolder buttons) {
        this.owner = adapter;
        this.buttons = buttons;
    }

    @Override
    public final void run() {
        // The content table's visibility is the flag MenuClickListener reads to tell whether the
        // toolbar is shown.
        this.buttons.getContentTable().setVisibility(View.INVISIBLE);
        this.buttons.getPrevIcon().setVisibility(View.INVISIBLE);
        this.buttons.getTipView().setVisibility(View.INVISIBLE);
        this.buttons.getTopPanel().setVisibility(View.INVISIBLE);
        this.buttons.getNextIcon().setVisibility(View.INVISIBLE);
        this.buttons.getNoteView().setVisibility(View.INVISIBLE);
        this.buttons.getMiddlePanel().setVisibility(View.INVISIBLE);
        this.buttons.getShareIcon().setVisibility(View.INVISIBLE);
        this.buttons.getHintView().setVisibility(View.INVISIBLE);
        this.buttons.getBottomPanel().setVisibility(View.INVISIBLE);
        this.buttons.getFontIcon().setVisibility(View.INVISIBLE);
        this.buttons.getBrightnessIcon().setVisibility(View.INVISIBLE);
    }
}
