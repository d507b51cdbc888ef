/*
 * Runnable that shows all twelve views of a ReaderLayoutHolder and binds them for one
 * ReaderSettings item. Three views get click listeners built from the controller and item. Nine
 * get PressTouchListeners in three groups, each group sharing one target view and one drawable
 * pair. The top-right and bottom icons are only made visible, and HideButtonsRunnable undoes the
 * visibility.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.holders.ReaderLayoutHolder;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.ReaderSettings;

final class ShowButtonsRunnable implements Runnable {
    private PrivateMsgListAdapter controller;
    private final ReaderLayoutHolder buttons;
    /**
     * The row's data; every click listener made in run is built around it.
     */
    private final ReaderSettings item;

    ShowButtonsRunnable(PrivateMsgListAdapter controller,
            ReaderLayoutHolder buttons, ReaderSettings item) {
        this.controller = controller;
        this.buttons = buttons;
        this.item = item;
    }

    @Override
    public final void run() {
        // Visibility is set before any listener is attached. Like any view change, run must
        // execute on the main thread.
        buttons.getContentTable().setVisibility(View.VISIBLE);
        buttons.getCoverImage().setVisibility(View.VISIBLE);
        buttons.getAuthorView().setVisibility(View.VISIBLE);
        buttons.getHeaderLayout().setVisibility(View.VISIBLE);
        buttons.getThumbnailImage().setVisibility(View.VISIBLE);
        buttons.getPageCountView().setVisibility(View.VISIBLE);
        buttons.getFooterLayout().setVisibility(View.VISIBLE);
        buttons.getShareIcon().setVisibility(View.VISIBLE);
        buttons.getDateView().setVisibility(View.VISIBLE);
        buttons.getBottomLayout().setVisibility(View.VISIBLE);
        buttons.getTopRightIcon().setVisibility(View.VISIBLE);
        buttons.getBottomIcon().setVisibility(View.VISIBLE);
        
        // The cover, thumbnail and share icon each get a fresh click listener on every run,
        // replacing any set by an earlier show.
        View.OnClickListener listener=new SendMessageClickListener(controller,item);
        buttons.getCoverImage().setOnClickListener(listener);
        
        View.OnClickListener listener1=new ShowTaskDialogListener(controller,item);
        buttons.getThumbnailImage().setOnClickListener(listener1);
        
        View.OnClickListener listener2=new ReplyClickListener(controller,item);
        buttons.getShareIcon().setOnClickListener(listener2);
        
        // Cover group: the cover itself, the author view and the header layout each get a listener
        // targeting the cover with the msgbox_button1 pair. Touching any of the three therefore
        // passes the same view and drawables.
        PressTouchListener pressTouchListener=new PressTouchListener(buttons.getCoverImage(),R.drawable.msgbox_button1_n ,R.drawable.msgbox_button1_h,controller.handler,true);
        buttons.getCoverImage().setOnTouchListener(pressTouchListener);
        
        PressTouchListener pressTouchListener1=new PressTouchListener(buttons.getCoverImage(),R.drawable.msgbox_button1_n ,R.drawable.msgbox_button1_h,controller.handler,true);
        buttons.getAuthorView().setOnTouchListener(pressTouchListener1);
        
        PressTouchListener pressTouchListener2=new PressTouchListener(buttons.getCoverImage(),R.drawable.msgbox_button1_n ,R.drawable.msgbox_button1_h,controller.handler,true);
        buttons.getHeaderLayout().setOnTouchListener(pressTouchListener2);
        
        // Thumbnail group: the thumbnail, page count view and footer layout share the thumbnail
        // target and the msgbox_button2 pair.
        PressTouchListener pressTouchListener3=new PressTouchListener(buttons.getThumbnailImage(),R.drawable.msgbox_button2_n ,R.drawable.msgbox_button2_h,controller.handler,true);
        buttons.getThumbnailImage().setOnTouchListener(pressTouchListener3);
        
        PressTouchListener pressTouchListener4=new PressTouchListener(buttons.getThumbnailImage(),R.drawable.msgbox_button2_n ,R.drawable.msgbox_button2_h,controller.handler,true);
        buttons.getPageCountView().setOnTouchListener(pressTouchListener4);
        
        PressTouchListener pressTouchListener5=new PressTouchListener(buttons.getThumbnailImage(),R.drawable.msgbox_button2_n ,R.drawable.msgbox_button2_h,controller.handler,true);
        buttons.getFooterLayout().setOnTouchListener(pressTouchListener5);
        
        // Share group: the share icon, date view and bottom layout share the share-icon target and
        // the msgbox_button3 pair.
        PressTouchListener pressTouchListener6=new PressTouchListener(buttons.getShareIcon(),R.drawable.msgbox_button3_n ,R.drawable.msgbox_button3_h,controller.handler,true);
        buttons.getShareIcon().setOnTouchListener(pressTouchListener6);
        
        PressTouchListener pressTouchListener7=new PressTouchListener(buttons.getShareIcon(),R.drawable.msgbox_button3_n ,R.drawable.msgbox_button3_h,controller.handler,true);
        buttons.getDateView().setOnTouchListener(pressTouchListener7);
        
        PressTouchListener pressTouchListener8=new PressTouchListener(buttons.getShareIcon(),R.drawable.msgbox_button3_n ,R.drawable.msgbox_button3_h,controller.handler,true);
        buttons.getBottomLayout().setOnTouchListener(pressTouchListener8);
    }

}
