/*
 * Runs on the caller's thread without a worker. It removes a stored item using the summary's total
 * pages, then shows a one-item preview built from the summary in the activity's message box.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.download.ActionRepositoryImpl;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.ArrayList;
import java.util.List;

public final class BookshelfAddAction implements ActionCallback {
    private ChapterSummary summary;
    private BaseActivity activity;

    public BookshelfAddAction(ChapterSummary summary, BaseActivity activity) {
        this.summary = summary;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // removeItem is given the summary's total-page count as its second argument.
        new ActionRepositoryImpl(this.activity).removeItem(this.activity, this.summary.getTotalPages());
        ReaderSettings book = new ReaderSettings();
        book.setPageWidth(this.summary.getWordCount());
        book.setFontName(this.summary.getName());
        // The preview item takes the cover URL as its text, the word count as its group id, the
        // name as its date and the description as its author.
        ReadItem item = new ReadItem();
        item.setText(this.summary.getCoverUrl());
        item.setGroupId(this.summary.getWordCount());
        item.setDate(this.summary.getName());
        item.setAuthor(this.summary.getDescription());
        List<ReadItem> items = new ArrayList<>();
        items.add(item);
        // This single item replaces the activity's list before the notice box is hidden and the
        // preview box is shown; msgBoxVisible is set last.
        this.activity.messageList = items;
        this.activity.hideNoticeBox();
        this.activity.showPreviewBox(true);
        this.activity.msgBoxVisible = true;
    }
}
