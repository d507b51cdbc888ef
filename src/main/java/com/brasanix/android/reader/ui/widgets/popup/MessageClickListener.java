/*
 * Opens a UserActionDialog for one friend on click, pairing it with a new TopicPostAction that is
 * given the dialog and the friend's ReaderSettings before the dialog is shown.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.actions.TopicPostAction;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.UserActionDialog;

public final class MessageClickListener implements View.OnClickListener
{

    public MessageClickListener(final PrivateMsgAdapter adapter, final ReaderSettings hb)
    {
        owner = adapter;
        friend = hb;
    }

    public final void onClick(final View v)
    {
        TopicPostAction btma = new TopicPostAction();
        UserActionDialog uad = new UserActionDialog((BaseActivity)owner.activity, friend,
                btma, owner.handler);
        // Feature id 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
        uad.requestWindowFeature(1);
        btma.setDialog(uad);
        btma.setBook(friend);
        uad.show();
    }

    private PrivateMsgAdapter owner;
    private ReaderSettings friend;
}
