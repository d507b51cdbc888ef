/*
 * Opens an input dialog for the activity's currentMessage. Group id -10 gets a feedback dialog.
 * Any other id gets a private-message dialog driven by a ProfileSaveAction built from that
 * message.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.actions.ProfileSaveAction;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.InputDialog;

public final class PrivateMessageClickListener implements View.OnClickListener {

    private BaseActivity activity;

    public PrivateMessageClickListener(BaseActivity activity){
        this.activity = activity;
    }
   
    public final void onClick(View paramView) {
        // Checked first, so feedback goes to FeedbackSubmitCallback and no ReaderSettings is
        // built.
        if (activity.currentMessage.getGroupId() == -10) {
            activity.dialog = new InputDialog(activity, "反馈", new FeedbackSubmitCallback(activity), 500, (byte) 0);
            activity.dialog.show();
        } else {
            // The group id and book title are packed into a ReaderSettings that is handed to the
            // action.
            ReaderSettings settings = new ReaderSettings();
            settings.setPageWidth(activity.currentMessage.getGroupId());
            settings.setName(activity.currentMessage.getBookTitle());

            settings.setFooter(activity.currentMessage.getBookTitle());
            ProfileSaveAction action = new ProfileSaveAction(activity, settings, activity.getHandler());
            activity.dialog = new InputDialog(activity, "给" + settings.getNickName() + "发私信：", action,
                    R.string.dialog_hint_msg_follow);
            // The action gets the dialog only after both exist, because the dialog's constructor
            // already needs the action.
            action.setPopup(activity.dialog);
            activity.dialog.show();
        }
    }
}
