/*
 * On click, opens a title-less UserActionDialog for the given settings. It is wired to a new
 * TopicPostAction that receives both the dialog and the same settings before the dialog is shown.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;
import android.view.Window;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.actions.TopicPostAction;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.UserActionDialog;

public final class ReplyClickListener implements View.OnClickListener
{

    private PrivateMsgListAdapter adapter;
    private ReaderSettings book;

    public ReplyClickListener(PrivateMsgListAdapter adapter, ReaderSettings book)
    {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public final void onClick(View v)
    {

        TopicPostAction topicPostAction = new TopicPostAction();
        UserActionDialog deleteDialog = new UserActionDialog((BaseActivity)adapter.activity, book, topicPostAction, adapter.handler);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is built around the action and then the action is given the dialog, since
        // each refers to the other. Both links are in place before show.
        topicPostAction.setDialog(deleteDialog);
        topicPostAction.setBook(book);
        deleteDialog.show();
    }
}
