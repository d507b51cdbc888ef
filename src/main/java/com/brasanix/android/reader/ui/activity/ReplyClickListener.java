/*
 * Opens a reply dialog for a microblog entry. It builds a ReplyAction from the entry id and its
 * root id. It then creates an InputDialog titled with the author's user name and links the action
 * and dialog before showing it.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.actions.ReplyAction;
import com.brasanix.android.reader.ui.widgets.InputDialog;

final class ReplyClickListener implements View.OnClickListener {
    private MicroblogDetailActivity activity;

    ReplyClickListener(MicroblogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A rootId of -1 falls back to the entry's own id, so an entry 42 with rootId -1 uses 42
        // for both.
        final ReplyAction replyAction = new ReplyAction(activity, activity.microblogId, activity.rootId == -1 ? activity.microblogId : activity.rootId, activity.handler);
        activity.dialog = new InputDialog(activity, "对"+ activity.userName +"回复：", replyAction, R.string.dialog_hint_status_follow);
        // The action gets the dialog reference before show, so it can act on the popup once text
        // is submitted.
        replyAction.setPopup(activity.dialog);
        
        activity.dialog.show();
    }
}
