/*
 * Dialog-button handler that sets the item's page count to 3, removes its task from the app, saves
 * the changed profile through UserDataStore, then drops the item from the adapter and refreshes.
 * Saving comes after setPageCount so the stored profile holds the new value.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.DialogInterface;

import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.model.ChapterContent;

final class DeleteDownloadListener implements DialogInterface.OnClickListener {
    private final ChapterContent download;
    private DownloadListAdapter owner;

    DeleteDownloadListener(DownloadListAdapter paramDownloadListAdapter,
                           ChapterContent paramChapterDownload) {
        this.owner = paramDownloadListAdapter;
        this.download = paramChapterDownload;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.download.setPageCount(3);
        this.owner.app.removeTask(this.download);
        UserDataStore
                .getInstance(this.owner.activity).addOrUpdateAppDownloadProfile(
                this.download, true);
        this.owner.remove(this.download);
        this.owner.notifyDataSetInvalidated();
        this.owner.notifyDataSetChanged();
    }
}
