/*
 * On a chapter row click, refreshes the hosting BaseActivity's UI, points the adapter's bookmark
 * at this row's path and position with an offset of 0, and starts LocalBookReaderActivity with the
 * bookmark, the book info and the style as extras.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.activity.LocalBookReaderActivity;

final class ReaderOpenListener implements View.OnClickListener {
    private ChapterListAdapter2 host;
    private final String bookPath;
    private final int position;

    ReaderOpenListener(final ChapterListAdapter2 host, final String bookPath, final int position) {
        this.host = host;
        this.bookPath = bookPath;
        this.position = position;
    }

    @Override
    public final void onClick(final View value) {
        ((BaseActivity)this.host.context).updateUi();
        final Intent intent = new Intent(this.host.getContext(), LocalBookReaderActivity.class);
        // These setters change the adapter's one bookmark, so every row click overwrites the
        // chapter and title that the last click stored.
        this.host.book.setChapterTitle(this.bookPath);
        this.host.book.setChapterId(Integer.valueOf(this.position));
        // Resetting the position to 0 keeps an offset stored by an earlier click from carrying
        // over to this chapter.
        this.host.book.setChapterPosition(Long.valueOf(0L));
        intent.putExtra("BOOK_MARK_OBJECT", this.host.book);
        intent.putExtra("BOOK_OBJECT", this.host.bookInfo);
        // The bookmark is put into the intent after the setters run, so the intent carries this
        // row's values.
        intent.putExtra("BOOK_TYPE", this.host.style);
        this.host.getContext().startActivity(intent);
    }
}
