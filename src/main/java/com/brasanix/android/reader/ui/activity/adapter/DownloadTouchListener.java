/*
 * Touch handler for a download row's button: on each event it fetches the ChapterContent from the
 * app by chapter index, so decisions use what the app returns now rather than the object bound to
 * the row. Press (ACTION_DOWN) and release (ACTION_UP) pick a drawable from the page count and
 * line count; the release then changes the line count or, for page count 2, resolves the local
 * file and opens it. Every event is consumed by returning true, so the view's own click handling
 * does not run.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.DownloadTask;
import com.brasanix.android.reader.core.util.file.open.FileOpener;
import com.brasanix.android.reader.resource.IntConstants;
import com.brasanix.android.reader.ui.model.ChapterContent;

import java.io.File;

final class DownloadTouchListener implements View.OnTouchListener {
    private final ChapterContent download;
    private DownloadListAdapter owner;

    DownloadTouchListener(DownloadListAdapter paramDownloadListAdapter,
                          ChapterContent paramChapterDownload) {
        this.owner = paramDownloadListAdapter;
        this.download = paramChapterDownload;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // The lookup runs before the action check, on every event including moves; if the app
        // returns null, the getPageCount calls below throw.
        ChapterContent localChapterDownload = this.owner.app
                .downloadApplication(this.download.getChapterIndex());
        // ACTION_DOWN: page count 0 with line count 1 shows downloader_1_h, while page count 0
        // with line count 0 falls through to downloader_5_h.
        if (paramMotionEvent.getAction() == 0) {
            if (localChapterDownload.getPageCount() == 1) {
                paramView.setBackgroundResource(R.drawable.downloader_2_h);
            } else if ((localChapterDownload.getPageCount() == 0)
                    && (localChapterDownload.getLineCount() == 1)) {
                paramView.setBackgroundResource(R.drawable.downloader_1_h);
            } else if (localChapterDownload.getPageCount() == 2) {
                paramView.setBackgroundResource(R.drawable.downloader_4_h);
            } else {
                paramView.setBackgroundResource(R.drawable.downloader_5_h);
            }
        } else if (paramMotionEvent.getAction() == 1) {
            if (localChapterDownload.getPageCount() == 1) {
                paramView.setBackgroundResource(R.drawable.downloader_1_n);
            } else if (localChapterDownload.getPageCount() == 2) {
                paramView.setBackgroundResource(R.drawable.downloader_4_n);
            } else {
                paramView.setBackgroundResource(R.drawable.downloader_5_n);
            }
        }
        // The pause, resume or open below acts once per tap, on release.
        if (paramMotionEvent.getAction() != 1) {
            return true;
        }
        // Page count 1 re-applies downloader_1_n, already set above, and sets the line count to 1.
        if (localChapterDownload.getPageCount() == 1) {
            paramView.setBackgroundResource(R.drawable.downloader_1_n);
            localChapterDownload.setLineCount(1);
        } else if ((localChapterDownload.getPageCount() == 0)
                && (localChapterDownload.getLineCount() == 1)) {
            // Page count 0 with line count 1 sets the line count back to 0 and changes no
            // drawable.
            localChapterDownload.setLineCount(0);
        } else if (localChapterDownload.getPageCount() == 2) {
            // Page count 2 builds the local path from summary, activity, char count and chapter
            // index; a null or empty result opens nothing.
            String str = DownloadTask.getLocalPath(localChapterDownload.getSummary(),
                    this.owner.activity, localChapterDownload.getCharCount(),
                    localChapterDownload.getChapterIndex());
            if ((str != null) && (!(str.equals("")))) {
                // Items whose char count equals modeFourth go to the adapter's openBookmark with
                // index and title; the rest open the file only if it exists on disk.
                if (localChapterDownload.getCharCount() == IntConstants.modeFourth.intValue()) {
                    DownloadListAdapter.openBookmark(this.owner,
                            localChapterDownload.getChapterIndex(),
                            localChapterDownload.getTitle());
                } else {
                    File localObject = new File(str);
                    if (((File) localObject).exists())
                        new FileOpener(this.owner.activity).open((File) localObject);
                }
            }
        }
        return true;
    }
}
