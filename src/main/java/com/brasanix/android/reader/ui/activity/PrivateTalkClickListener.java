/*
 * Opens a dialog for sending a private message to the user shown on the home screen. The action
 * and the dialog refer to each other: the action is built first and passed to the dialog, then it
 * receives the dialog through setPopup. The dialog is kept on the activity.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.actions.ProfileSaveAction;
import com.brasanix.android.reader.ui.widgets.InputDialog;

final class PrivateTalkClickListener implements View.OnClickListener {
    private UserHomeActivity activity;

    PrivateTalkClickListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProfileSaveAction proc = new ProfileSaveAction(this.activity, this.activity.userInfo, this.activity.handler);
        this.activity.dialog = new InputDialog(this.activity, "给" + this.activity.userInfo.getNickName() + "发私信：", proc, R.string.dialog_hint_msg_follow);
        proc.setPopup(this.activity.dialog);
        this.activity.dialog.show();
    }
}
