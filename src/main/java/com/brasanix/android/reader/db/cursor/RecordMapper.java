/*
 * Three fixed-position mappers for reading records: mapChapter fills a BookInfo tagged with owner
 * and source, mapSection fills a PageInfo, and mapSubscription fills a ReadingRecord. Each reads
 * only the current row and leaves the cursor where it is.
 */
package com.brasanix.android.reader.db.cursor;

import android.database.Cursor;

import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.PageInfo;
import com.brasanix.android.reader.ui.model.ReadingRecord;

public final class RecordMapper {
    /**
     * Reads columns 0 to 8; column 0 is read as a long book id and column 8 as a boxed long time.
     * The caller's ownerId and sourceIndex are stored and the result is marked loaded.
     */
    public static BookInfo mapChapter(Cursor cursor, int ownerId, int sourceIndex) {
        BookInfo bookinfo = new BookInfo();
        bookinfo.setBookId(cursor.getLong(0));
        bookinfo.setBookName(cursor.getString(1));
        bookinfo.setFontSize(cursor.getInt(2));
        bookinfo.setCurrentChapter(cursor.getInt(3));
        bookinfo.setDescription(cursor.getString(4));
        bookinfo.setTotalChapters(cursor.getInt(5));
        bookinfo.setAuthor(cursor.getString(6));
        bookinfo.setCoverUrl(cursor.getString(7));
        bookinfo.setLastReadTime(Long.valueOf(cursor.getLong(8)));
        bookinfo.setOwnerId(ownerId);
        bookinfo.setSourceIndex(sourceIndex);
        bookinfo.setLoaded(true);
        return bookinfo;
    }

    /**
     * Reads three columns, total pages, page number and chapter title, and marks the result
     * loaded; it carries no owner or source.
     */
    public static PageInfo mapSection(Cursor cursor) {
        PageInfo pageinfo = new PageInfo();
        pageinfo.setTotalPages(cursor.getInt(0));
        pageinfo.setPageNo(cursor.getInt(1));
        pageinfo.setChapterTitle(cursor.getString(2));
        pageinfo.setLoaded(true);
        return pageinfo;
    }

    /**
     * Reads six columns: the numeric values are boxed as Long or Integer and the names and titles
     * are read as strings. No loaded flag is set.
     */
    public static ReadingRecord mapSubscription(Cursor cursor) {
        ReadingRecord readingrecord = new ReadingRecord();
        readingrecord.setRecordId(Long.valueOf(cursor.getLong(0)));
        readingrecord.setBookName(cursor.getString(1));
        readingrecord.setChapterId(Integer.valueOf(cursor.getInt(2)));
        readingrecord.setChapterPosition(Long.valueOf(cursor.getLong(3)));
        readingrecord.setChapterTitle(cursor.getString(4));
        readingrecord.setLastUpdate(Long.valueOf(cursor.getLong(5)));
        return readingrecord;
    }
}
