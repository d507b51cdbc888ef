/*
 * Builds a BookDetail from the current row of a Bookshelf cursor, reading columns 0 to 8 in the
 * table's declared order: bookId goes into pageCount, bookName into title3, and so on up to
 * isDisplay into chapterCount. ownerId and sourceIndex come from the caller, and the result is
 * marked loaded. The cursor must already sit on a row.
 */
package com.brasanix.android.reader.db.cursor;

import android.database.Cursor;

import com.brasanix.android.reader.ui.model.BookDetail;

public final class BookshelfMapper {
    public static BookDetail mapBook(Cursor cursor, int ownerId, int sourceIndex) {
        BookDetail book = new BookDetail();
        book.setPageCount(cursor.getInt(0));
        book.setTitle3(cursor.getString(1));
        book.setAuthor(cursor.getString(2));
        book.setProgressPercent(Integer.valueOf(cursor.getInt(3)));
        book.setSource(cursor.getString(4));
        book.setDescription(cursor.getString(5));
        book.setUpdatedAt(Long.valueOf(cursor.getLong(6)));
        book.setCoverUrl(cursor.getString(7));
        book.setChapterCount(cursor.getInt(8));
        book.setOwnerId(ownerId);
        book.setSourceIndex(sourceIndex);
        book.setLoaded(true);
        return book;
    }
}
