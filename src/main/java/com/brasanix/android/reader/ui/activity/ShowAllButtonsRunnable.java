/*
 * Shows the message popup of a BaseActivity and binds its controls. It makes visible the same 25
 * views that HideAllButtonsRunnable hides, then sets click listeners on the preview box, the
 * close, previous and next buttons and the four action images. Last, it attaches
 * PressTouchListener instances that switch each button between its _n and _h drawables. Several
 * touch targets share one button: the closeMsgBox, previousMsgInBox and nextMsgInBox areas and the
 * four action text labels each change the drawable of their paired button or image. New listeners
 * are created on every run and replace earlier ones on the same views.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.listener.PressTouchListener;

final class ShowAllButtonsRunnable implements Runnable {
    final BaseActivity activity;

    ShowAllButtonsRunnable(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
	public final void run() {
        activity.msgFrame.setVisibility(View.VISIBLE);
        activity.msgBodyContainer.setVisibility(View.VISIBLE);
        activity.line1MsgBoxImage.setVisibility(View.VISIBLE);
        activity.msgUserPhotoBox.setVisibility(View.VISIBLE);
        activity.msgBoxBgRight.setVisibility(View.VISIBLE);
        activity.msgUserPhoto.setVisibility(View.VISIBLE);
        activity.privateTalkToMsgBoxImage.setVisibility(View.VISIBLE);
        activity.touchHimMsgBoxImage.setVisibility(View.VISIBLE);
        activity.magicActionMsgBoxImage.setVisibility(View.VISIBLE);
        activity.chatHistoryMsgBoxImage.setVisibility(View.VISIBLE);
        // newMsgText is looked up again from R.id.sourceNameMsg before it is made visible, so from
        // this point the field holds the view with that id.
        activity.newMsgText = (TextView) activity.findViewById(R.id.sourceNameMsg);
        activity.closeMsgButton.setVisibility(View.VISIBLE);
        activity.nextMsgButton.setVisibility(View.VISIBLE);
        activity.previousMsgButton.setVisibility(View.VISIBLE);
        activity.closeMsgBox.setVisibility(View.VISIBLE);
        activity.nextMsgInBox.setVisibility(View.VISIBLE);
        activity.previousMsgInBox.setVisibility(View.VISIBLE);
        activity.msgTitleText.setVisibility(View.VISIBLE);
        activity.msgTimeText.setVisibility(View.VISIBLE);
        activity.msgBodyText.setVisibility(View.VISIBLE);
        activity.chatHistoryMsgBoxText.setVisibility(View.VISIBLE);
        activity.privateTalkToMsgBoxText.setVisibility(View.VISIBLE);
        activity.touchHimMsgBoxText.setVisibility(View.VISIBLE);
        activity.magicActionMsgBoxText.setVisibility(View.VISIBLE);
        activity.msgPreviewBox.setVisibility(View.VISIBLE);
        activity.newMsgText.setVisibility(View.VISIBLE);
        // The first four click listeners are built from this runnable, whose activity field is
        // package-visible; the four action listeners below are given the activity itself.
        activity.msgPreviewBox.setOnClickListener(new EmptyVisibilityClickListener(this));
        activity.closeMsgButton.setOnClickListener(new ReplyClickListener2(this));
        activity.previousMsgButton.setOnClickListener(new PrevItemClickListener(this));
        activity.nextMsgButton.setOnClickListener(new NextItemClickListener(this));
        activity.privateTalkToMsgBoxImage.setOnClickListener(new PrivateMessageClickListener(activity));
        activity.touchHimMsgBoxImage.setOnClickListener(new ShowProgressTaskClickListener(activity));
        activity.magicActionMsgBoxImage.setOnClickListener(new ShowTopicPostClickListener(activity));
        activity.chatHistoryMsgBoxImage.setOnClickListener(new ShowChatHistoryClickListener(activity));
        // Each PressTouchListener receives the view whose drawable changes, the normal and
        // highlighted drawables, the activity's handler and true. Here the separate closeMsgBox
        // area highlights closeMsgButton.
        activity.closeMsgBox.setOnTouchListener(new PressTouchListener(activity.closeMsgButton, R.drawable.msg_pop_button1_n, R.drawable.msg_pop_button1_h, activity.getHandler(), true));
        activity.previousMsgInBox.setOnTouchListener(new PressTouchListener(activity.previousMsgButton, R.drawable.msg_pop_button2_n, R.drawable.msg_pop_button2_h, activity.getHandler(), true));
        activity.nextMsgInBox.setOnTouchListener(new PressTouchListener(activity.nextMsgButton, R.drawable.msg_pop_button3_n, R.drawable.msg_pop_button3_h, activity.getHandler(), true));
        // Each button gets the same drawable pair as its surrounding box, so touching either the
        // box or the button highlights the button.
        activity.closeMsgButton.setOnTouchListener(new PressTouchListener(activity.closeMsgButton, R.drawable.msg_pop_button1_n, R.drawable.msg_pop_button1_h, activity.getHandler(), true));
        activity.previousMsgButton.setOnTouchListener(new PressTouchListener(activity.previousMsgButton, R.drawable.msg_pop_button2_n, R.drawable.msg_pop_button2_h, activity.getHandler(), true));
        activity.nextMsgButton.setOnTouchListener(new PressTouchListener(activity.nextMsgButton, R.drawable.msg_pop_button3_n, R.drawable.msg_pop_button3_h, activity.getHandler(), true));
        // Each action image uses its own msgbox drawable pair; chat history uses the button5 pair.
        activity.privateTalkToMsgBoxImage.setOnTouchListener(new PressTouchListener(activity.privateTalkToMsgBoxImage, R.drawable.msgbox_button1_n, R.drawable.msgbox_button1_h, activity.getHandler(), true));
        activity.touchHimMsgBoxImage.setOnTouchListener(new PressTouchListener(activity.touchHimMsgBoxImage, R.drawable.msgbox_button2_n, R.drawable.msgbox_button2_h, activity.getHandler(), true));
        activity.magicActionMsgBoxImage.setOnTouchListener(new PressTouchListener(activity.magicActionMsgBoxImage, R.drawable.msgbox_button3_n, R.drawable.msgbox_button3_h, activity.getHandler(), true));
        activity.chatHistoryMsgBoxImage.setOnTouchListener(new PressTouchListener(activity.chatHistoryMsgBoxImage, R.drawable.msgbox_button5_n, R.drawable.msgbox_button5_h, activity.getHandler(), true));
        // The text labels highlight their action image rather than themselves, using the same
        // drawable pairs as the image's own listener above.
        activity.privateTalkToMsgBoxText.setOnTouchListener(new PressTouchListener(activity.privateTalkToMsgBoxImage, R.drawable.msgbox_button1_n, R.drawable.msgbox_button1_h, activity.getHandler(), true));
        activity.touchHimMsgBoxText.setOnTouchListener(new PressTouchListener(activity.touchHimMsgBoxImage, R.drawable.msgbox_button2_n, R.drawable.msgbox_button2_h, activity.getHandler(), true));
        activity.magicActionMsgBoxText.setOnTouchListener(new PressTouchListener(activity.magicActionMsgBoxImage, R.drawable.msgbox_button3_n, R.drawable.msgbox_button3_h, activity.getHandler(), true));
        activity.chatHistoryMsgBoxText.setOnTouchListener(new PressTouchListener(activity.chatHistoryMsgBoxImage, R.drawable.msgbox_button5_n, R.drawable.msgbox_button5_h, activity.getHandler(), true));
    }
}
