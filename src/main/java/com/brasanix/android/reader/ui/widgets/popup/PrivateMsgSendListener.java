/*
 * Opens an InputDialog for writing a private message to one user, backed by a ProfileSaveAction
 * built from the adapter's activity and handler; setPopup hands the dialog to the action before it
 * is shown.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.actions.ProfileSaveAction;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.InputDialog;

public final class PrivateMsgSendListener implements View.OnClickListener
{

    public PrivateMsgSendListener(final PrivateMsgAdapter adapter, final ReaderSettings hb)
    {
        owner = adapter;
        user = hb;
    }

    public final void onClick(final View v)
    {
        ProfileSaveAction pfa = new ProfileSaveAction((BaseActivity)owner.activity, user, owner.handler);
        // The prompt uses getFooter() unless it is null, then falls back to getFontName(); an
        // empty footer is still used, and the name is placed between two fixed literals.
        String name = user.getFooter() == null ? user.getFontName() : user.getFooter();
        InputDialog follow = new InputDialog((BaseActivity)owner.activity,
                (new StringBuilder("\u7ED9")).append(name).append("\u53D1\u79C1\u4FE1\uFF1A").toString(),
                pfa, R.string.dialog_hint_msg_follow);
        pfa.setPopup(follow);
        follow.show();
    }

    private PrivateMsgAdapter owner;
    private ReaderSettings user;
}
