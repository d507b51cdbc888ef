/*
 * Hides the whole message popup of a BaseActivity by setting its frame, background, photo, button,
 * text and preview views to INVISIBLE. Unlike GONE, INVISIBLE keeps each view's space in the
 * layout, so the popup's layout stays in place while hidden. ShowAllButtonsRunnable makes the same
 * 25 views visible again, so a view added to one list belongs in the other.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class HideAllButtonsRunnable implements Runnable {
    private BaseActivity activity;

    HideAllButtonsRunnable(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
	public final void run() {
        activity.msgFrame.setVisibility(View.INVISIBLE);
        activity.msgBodyContainer.setVisibility(View.INVISIBLE);
        activity.line1MsgBoxImage.setVisibility(View.INVISIBLE);
        activity.msgUserPhotoBox.setVisibility(View.INVISIBLE);
        activity.msgBoxBgRight.setVisibility(View.INVISIBLE);
        activity.msgUserPhoto.setVisibility(View.INVISIBLE);
        activity.privateTalkToMsgBoxImage.setVisibility(View.INVISIBLE);
        activity.touchHimMsgBoxImage.setVisibility(View.INVISIBLE);
        activity.magicActionMsgBoxImage.setVisibility(View.INVISIBLE);
        activity.chatHistoryMsgBoxImage.setVisibility(View.INVISIBLE);
        activity.closeMsgButton.setVisibility(View.INVISIBLE);
        activity.nextMsgButton.setVisibility(View.INVISIBLE);
        activity.previousMsgButton.setVisibility(View.INVISIBLE);
        activity.closeMsgBox.setVisibility(View.INVISIBLE);
        activity.nextMsgInBox.setVisibility(View.INVISIBLE);
        activity.previousMsgInBox.setVisibility(View.INVISIBLE);
        activity.msgTitleText.setVisibility(View.INVISIBLE);
        activity.msgTimeText.setVisibility(View.INVISIBLE);
        activity.msgBodyText.setVisibility(View.INVISIBLE);
        activity.privateTalkToMsgBoxText.setVisibility(View.INVISIBLE);
        activity.touchHimMsgBoxText.setVisibility(View.INVISIBLE);
        activity.magicActionMsgBoxText.setVisibility(View.INVISIBLE);
        activity.chatHistoryMsgBoxText.setVisibility(View.INVISIBLE);
        activity.msgPreviewBox.setVisibility(View.INVISIBLE);
        // newMsgText is hidden through whatever view the field holds at this point;
        // ShowAllButtonsRunnable reassigns it from R.id.sourceNameMsg before showing it.
        activity.newMsgText.setVisibility(View.INVISIBLE);
    }
}
