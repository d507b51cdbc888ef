/*
 * Click handler bound to one download row; it forwards that row's ChapterContent and the owning
 * adapter to the static DownloadListAdapter.confirmRemove, so any confirmation or removal happens
 * there.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.model.ChapterContent;

final class DownloadItemClickListener implements View.OnClickListener {
    private final ChapterContent download;
    private final int position;
    private DownloadListAdapter owner;

    DownloadItemClickListener(DownloadListAdapter paramDownloadListAdapter,
                              ChapterContent paramChapterDownload, int paramInt) {
        this.owner = paramDownloadListAdapter;
        this.download = paramChapterDownload;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View paramView) {
        DownloadListAdapter.confirmRemove(this.owner, this.download);
    }
}
