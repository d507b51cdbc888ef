/*
 * Click handler on a user list row that opens an InputDialog titled with the recipient's name and
 * wires it to a ProfileSaveAction for that row. The action receives the dialog through setPopup
 * before the dialog is shown.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.actions.ProfileSaveAction;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.InputDialog;

public final class SendMessageListener implements View.OnClickListener {
    
    private UserListAdapter  owner;
    private ReaderSettings item;

    public SendMessageListener(UserListAdapter controller,
            ReaderSettings item) {
        this.owner = controller;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ProfileSaveAction postAction = new ProfileSaveAction(
                (BaseActivity)owner.activity, item,
                owner.handler);
        
        // The recipient name is the footer, or the font name when the footer is null.
        String toUser = item.getFooter() == null ? item.getFontName() : item.getFooter();
        
        InputDialog dialog = new InputDialog((BaseActivity)owner.activity,
                "给" + toUser + "发私信：", postAction, R.string.dialog_hint_msg_follow);
        
        postAction.setPopup(dialog);
        dialog.show();
    }

}
