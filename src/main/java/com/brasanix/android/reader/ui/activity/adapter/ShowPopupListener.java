/*
 * Click handler that opens a ChatHistoryDialog for one ReaderSettings entry, giving it the owning
 * UserListAdapter's activity and handler plus the entry's page width. Feature 1,
 * Window.FEATURE_NO_TITLE, is requested before show so the dialog appears without a title bar.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.ChatHistoryDialog;

public final class ShowPopupListener implements View.OnClickListener {
    private UserListAdapter owner;
    private ReaderSettings book;

    public ShowPopupListener(UserListAdapter paramTransferManagerAdapter,
                             ReaderSettings paramBookMark) {
        this.owner = paramTransferManagerAdapter;
        this.book = paramBookMark;
    }

    @Override
    public final void onClick(View paramView) {
        ChatHistoryDialog localDownloadManagerDialog = new ChatHistoryDialog(
                this.owner.activity, this.owner.handler, this.book.getPageWidth());
        localDownloadManagerDialog.requestWindowFeature(1);
        localDownloadManagerDialog.show();
    }
}
