/*
 * Copies columns 0 to 10 of the cursor's current row into a new BookInfo2, adds the caller's
 * ownerId and sourceIndex and marks the result loaded. Positions are fixed, so the query must
 * return the columns in this order.
 */
package com.brasanix.android.reader.db.cursor;

import android.database.Cursor;

import com.brasanix.android.reader.ui.model.BookInfo2;

public final class CommentMapper {
    public static BookInfo2 mapComment(Cursor cursor, int ownerId, int sourceIndex) {
        BookInfo2 bookinfo2 = new BookInfo2();
        bookinfo2.setStatus(cursor.getInt(0));
        bookinfo2.setPageCount(cursor.getInt(1));
        bookinfo2.setAuthor(cursor.getString(2));
        bookinfo2.setTitle5(cursor.getString(3));
        bookinfo2.setLink(cursor.getString(4));
        bookinfo2.setCategory(cursor.getString(5));
        // Columns 6 and 7 are read as integers and stored as their decimal text, so 42 becomes
        // "42"; a column holding text still passes through getInt first.
        bookinfo2.setDate((new StringBuilder(String.valueOf(cursor.getInt(6)))).toString());
        bookinfo2.setExtraUrl((new StringBuilder(String.valueOf(cursor.getInt(7)))).toString());
        bookinfo2.setChapterCount(cursor.getInt(8));
        bookinfo2.setTags(cursor.getString(9));
        bookinfo2.setFlag(cursor.getInt(10));
        bookinfo2.setOwnerId(ownerId);
        bookinfo2.setSourceIndex(sourceIndex);
        bookinfo2.setLoaded(true);
        return bookinfo2;
    }
}
