/*
 * Opens a UserActionDialog for one friend when the view is clicked, pairing it with a new
 * ProgressTask that is given both the dialog and the friend's ReaderSettings before the dialog
 * shows; the adapter supplies the activity and handler.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.actions.ProgressTask;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.UserActionDialog;

public final class ActionDialogListener implements View.OnClickListener {

    public ActionDialogListener(final PrivateMsgAdapter adapter,
            final ReaderSettings hb) {
        owner = adapter;
        friend = hb;
    }

    public final void onClick(final View v) {
        ProgressTask tgta = new ProgressTask();
        UserActionDialog uad = new UserActionDialog(
                (BaseActivity) owner.activity, friend, tgta, owner.handler);
        // Feature id 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
        uad.requestWindowFeature(1);
        tgta.setDialog(uad);
        tgta.setBook(friend);
        uad.show();
    }

    private PrivateMsgAdapter owner;
    private ReaderSettings friend;
}
