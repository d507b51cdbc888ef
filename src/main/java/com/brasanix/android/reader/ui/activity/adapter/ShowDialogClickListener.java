/*
 * On click, opens a title-less UserActionDialog for the given settings. It is built on the user
 * list adapter's activity and handler, with a new ProgressTask as its action.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;
import android.view.Window;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.actions.ProgressTask;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.UserActionDialog;

public final class ShowDialogClickListener implements View.OnClickListener
{

    private UserListAdapter adapter;
    private ReaderSettings book;

    public ShowDialogClickListener(UserListAdapter adapter, ReaderSettings book)
    {
        this.adapter = adapter;
        this.book = book;

    }

    @Override
    public final void onClick(View v)
    {
        ProgressTask task = new ProgressTask();
        UserActionDialog deleteDialog = new UserActionDialog((BaseActivity)adapter.activity, book, task, adapter.handler);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // The task is given the dialog and the same settings before show, so both are set when the
        // dialog first appears.
        task.setDialog(deleteDialog);
        task.setBook(book);
        deleteDialog.show();
    }
}
