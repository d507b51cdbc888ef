/*
 * Runnable that opens the reader toolbar. It sets to VISIBLE the same twelve views that
 * HideButtonsRunnable hides, then attaches click listeners to the previous, next and share icons,
 * each built from the adapter and the stored settings. It also attaches press listeners that use
 * the adapter's handler, grouping the views into three rows, each tied to one icon.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.holders.ReaderToolbarHolder;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.ReaderSettings;

/** Shows the toolbar controls and wires up their click and press listeners. */
final class ShowButtonsRunnable implements Runnable {

    private PrivateMsgAdapter owner;
    private final ReaderToolbarHolder buttons;
    private final ReaderSettings item;

    ShowButtonsRunnable(PrivateMsgAdapter adapter, ReaderToolbarHolder buttons, ReaderSettings item) {
        this.owner = adapter;
        this.buttons = buttons;
        this.item = item;
    }

    @Override
    public final void run() {
        // The content table's VISIBLE state is what MenuClickListener later reads to choose fading
        // out over showing.
        this.buttons.getContentTable().setVisibility(View.VISIBLE);
        this.buttons.getPrevIcon().setVisibility(View.VISIBLE);
        this.buttons.getTipView().setVisibility(View.VISIBLE);
        this.buttons.getTopPanel().setVisibility(View.VISIBLE);
        this.buttons.getNextIcon().setVisibility(View.VISIBLE);
        this.buttons.getNoteView().setVisibility(View.VISIBLE);
        this.buttons.getMiddlePanel().setVisibility(View.VISIBLE);
        this.buttons.getShareIcon().setVisibility(View.VISIBLE);
        this.buttons.getHintView().setVisibility(View.VISIBLE);
        this.buttons.getBottomPanel().setVisibility(View.VISIBLE);
        this.buttons.getFontIcon().setVisibility(View.VISIBLE);
        this.buttons.getBrightnessIcon().setVisibility(View.VISIBLE);
        // New listener objects are created on every run and replace any attached by an earlier
        // show, so each one carries the settings passed in for this show.
        this.buttons.getPrevIcon().setOnClickListener(new PrivateMsgSendListener(this.owner, this.item));
        this.buttons.getNextIcon().setOnClickListener(new ActionDialogListener(this.owner, this.item));
        this.buttons.getShareIcon().setOnClickListener(new MessageClickListener(this.owner, this.item));
        // The tip view and top panel pass the previous icon, not themselves, as the view to act
        // on, so touches anywhere in that row work on the previous icon's drawable pair.
        this.buttons.getPrevIcon().setOnTouchListener(new PressTouchListener(this.buttons.getPrevIcon(), R.drawable.msgbox_button1_n, R.drawable.msgbox_button1_h, this.owner.handler, true));
        this.buttons.getTipView().setOnTouchListener(new PressTouchListener(this.buttons.getPrevIcon(), R.drawable.msgbox_button1_n, R.drawable.msgbox_button1_h, this.owner.handler, true));
        this.buttons.getTopPanel().setOnTouchListener(new PressTouchListener(this.buttons.getPrevIcon(), R.drawable.msgbox_button1_n, R.drawable.msgbox_button1_h, this.owner.handler, true));
        // The note view and middle panel likewise act on the next icon, with its own drawable
        // pair.
        this.buttons.getNextIcon().setOnTouchListener(new PressTouchListener(this.buttons.getNextIcon(), R.drawable.msgbox_button2_n, R.drawable.msgbox_button2_h, this.owner.handler, true));
        this.buttons.getNoteView().setOnTouchListener(new PressTouchListener(this.buttons.getNextIcon(), R.drawable.msgbox_button2_n, R.drawable.msgbox_button2_h, this.owner.handler, true));
        this.buttons.getMiddlePanel().setOnTouchListener(new PressTouchListener(this.buttons.getNextIcon(), R.drawable.msgbox_button2_n, R.drawable.msgbox_button2_h, this.owner.handler, true));
        // The hint view and bottom panel act on the share icon. The content table and the font and
        // brightness icons get no listeners here.
        this.buttons.getShareIcon().setOnTouchListener(new PressTouchListener(this.buttons.getShareIcon(), R.drawable.msgbox_button3_n, R.drawable.msgbox_button3_h, this.owner.handler, true));
        this.buttons.getHintView().setOnTouchListener(new PressTouchListener(this.buttons.getShareIcon(), R.drawable.msgbox_button3_n, R.drawable.msgbox_button3_h, this.owner.handler, true));
        this.buttons.getBottomPanel().setOnTouchListener(new PressTouchListener(this.buttons.getShareIcon(), R.drawable.msgbox_button3_n, R.drawable.msgbox_button3_h, this.owner.handler, true));
    }
}
