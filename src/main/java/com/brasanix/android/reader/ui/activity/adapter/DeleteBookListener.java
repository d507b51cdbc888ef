/*
 * Confirm handler for removing a bookshelf entry. It asks ChapterRepositoryImpl whether the book,
 * keyed by its page count, has a chapter for the user id taken from UserApiImpl. On true it drops
 * the book from the adapter's items; otherwise it shows a long toast.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.model.BookDetail;

final class DeleteBookListener implements DialogInterface.OnClickListener {
    private BookshelfListAdapter owner;
    private final BookDetail book;

    DeleteBookListener(BookshelfListAdapter controller,
            BookDetail book) {
        this.owner = controller;
        this.book = book;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = owner.activity;
        UserApiImpl userImpl = new UserApiImpl(context);
        int userId = userImpl.getCount();
        ChapterRepositoryImpl repositoryImpl = new ChapterRepositoryImpl();
        boolean isDel = repositoryImpl.hasChapter(context, userId,
                book.getPageCount());
        if (isDel == true) {
            // Both notifications follow the removal so the list redraws without the book. remove
            // matches the book by equals.
            owner.items.remove(book);
            owner.notifyDataSetInvalidated();
            owner.notifyDataSetChanged();
        } else {
            Toast.makeText(owner.activity, "删除失败，请稍后再试。",
                    Toast.LENGTH_LONG).show();
        }
    }

}
