/*
 * Holds three fixed-position row mappers, each reading the cursor's current row into a new model
 * object. None of them moves or closes the cursor, so callers position it and close it, and none
 * sets a loaded flag.
 */
package com.brasanix.android.reader.db.cursor;

import android.database.Cursor;

import com.brasanix.android.reader.ui.model.ChapterContent;
import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.model.ReadItem;

public final class ItemMapper {
    /**
     * Reads twelve columns, 0 to 11, into a ChapterContent. Column 3 goes to endOffset before
     * column 4 goes to startOffset, so the query must list the end before the start. Column 11 is
     * read as a long.
     */
    public static ChapterContent mapCatalog(Cursor cursor) {
        ChapterContent chaptercontent = new ChapterContent();
        chaptercontent.setChapterIndex(cursor.getInt(0));
        chaptercontent.setTitle(cursor.getString(1));
        chaptercontent.setSummary(cursor.getString(2));
        chaptercontent.setEndOffset(cursor.getInt(3));
        chaptercontent.setStartOffset(cursor.getInt(4));
        chaptercontent.setWordCount(cursor.getInt(5));
        chaptercontent.setLineCount(cursor.getInt(6));
        chaptercontent.setPageCount(cursor.getInt(7));
        chaptercontent.setCharCount(cursor.getInt(8));
        chaptercontent.setBody(cursor.getString(9));
        chaptercontent.setImageCount(cursor.getInt(10));
        chaptercontent.setUpdatedAt(cursor.getLong(11));
        return chaptercontent;
    }

    /**
     * Reads fifteen columns, 0 to 14, into a ReadItem and sets only the caller's ownerId; no
     * sourceIndex is set here, unlike in mapNovel.
     */
    public static ReadItem mapNovelInfo(Cursor cursor, int ownerId) {
        ReadItem readitem = new ReadItem();
        readitem.setCategoryId(cursor.getInt(0));
        readitem.setType(cursor.getInt(1));
        readitem.setTitle4(cursor.getString(2));
        readitem.setGroupId(cursor.getInt(3));
        readitem.setDate(cursor.getString(4));
        readitem.setAuthor(cursor.getString(5));
        readitem.setLink(cursor.getString(6));
        readitem.setViewCount(cursor.getInt(7));
        readitem.setReplyCount(cursor.getInt(8));
        readitem.setDescription(cursor.getString(9));
        readitem.setIcon(cursor.getString(10));
        readitem.setLikeCount(cursor.getInt(11));
        readitem.setExtra(cursor.getString(12));
        readitem.setFavoriteCount(cursor.getInt(13));
        readitem.setShareCount(cursor.getInt(14));
        readitem.setOwnerId(ownerId);
        return readitem;
    }

    /**
     * Reads five columns: column 0 becomes currentPage and columns 1 to 4 are strings.
     */
    public static ChapterSummary mapCategory(Cursor cursor) {
        ChapterSummary summary = new ChapterSummary();
        summary.setCurrentPage(cursor.getInt(0));
        summary.setAuthor(cursor.getString(1));
        summary.setCoverUrl(cursor.getString(2));
        summary.setDescription(cursor.getString(3));
        summary.setSource(cursor.getString(4));
        return summary;
    }
}
