/*
 * Click handler on a user list row that opens a titleless UserActionDialog for the row's item. The
 * dialog and a new TopicPostAction are linked to each other.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;
import android.view.Window;

import com.brasanix.android.reader.ui.actions.TopicPostAction;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.UserActionDialog;

public final class ShowDetailDialogListener implements View.OnClickListener {

    private UserListAdapter  owner;
    private ReaderSettings item;

    public ShowDetailDialogListener(UserListAdapter controller,
            ReaderSettings item) {
        this.owner = controller;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        TopicPostAction postAction = new TopicPostAction();
        UserActionDialog dialog = new UserActionDialog(
                (BaseActivity) owner.activity, item, postAction,
                owner.handler);
        // The title feature is requested, and the action is given its dialog and book, all before
        // show, so everything is in place when the dialog appears.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        postAction.setDialog(dialog);
        postAction.setBook(item);
        dialog.show();
    }

}
