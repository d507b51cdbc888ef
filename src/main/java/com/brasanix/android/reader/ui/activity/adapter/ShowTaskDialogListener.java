/*
 * Click handler that opens a UserActionDialog for one ReaderSettings entry, built with the owning
 * adapter's activity cast to BaseActivity, so that activity must be a BaseActivity or the cast
 * throws. A new ProgressTask is linked both ways: the dialog gets the task in its constructor, and
 * the task gets the dialog and the book before show. No title bar is requested, through feature 1.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.actions.ProgressTask;
import com.brasanix.android.reader.ui.widgets.UserActionDialog;

public final class ShowTaskDialogListener implements View.OnClickListener {
    private PrivateMsgListAdapter owner;
    private com.brasanix.android.reader.ui.model.ReaderSettings book;

    public ShowTaskDialogListener(PrivateMsgListAdapter paramContentDownloader,
                                  com.brasanix.android.reader.ui.model.ReaderSettings paramBookMark) {
        this.owner = paramContentDownloader;
        this.book = paramBookMark;
    }

    @Override
    public final void onClick(View paramView) {
        ProgressTask localProgressTaskList = new ProgressTask();
        UserActionDialog localUserActionDialog = new UserActionDialog(
                (BaseActivity) this.owner.activity, this.book, localProgressTaskList,
                this.owner.handler);
        localUserActionDialog.requestWindowFeature(1);
        localProgressTaskList.setDialog(localUserActionDialog);
        localProgressTaskList.setBook(this.book);
        localUserActionDialog.show();
    }
}
