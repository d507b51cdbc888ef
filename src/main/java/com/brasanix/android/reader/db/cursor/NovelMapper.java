/*
 * Turns one cursor row into a ReadItem, either a full record with a nested second item or a
 * shorter summary. Both methods rely on fixed column positions, stamp the caller's ownerId and
 * sourceIndex on the returned item and mark it loaded. The cursor must already sit on a row;
 * neither method moves or closes it.
 */
package com.brasanix.android.reader.db.cursor;

import android.database.Cursor;

import com.brasanix.android.reader.ui.model.ReadItem;

public final class NovelMapper {

    /**
     * The row holds two items side by side. Columns 0 to 12 fill the outer item and columns 13 to
     * 25 fill the inner one in the same field order, so column 13 plays for the inner item the
     * role column 0 plays for the outer.
     */
    public static ReadItem mapNovel(Cursor cursor, int ownerId, int sourceIndex) {
        ReadItem readitem = new ReadItem();
        readitem.setCategoryId(cursor.getInt(0));
        readitem.setTitle4(cursor.getString(1));
        readitem.setType(cursor.getInt(2));
        readitem.setImageUrl(cursor.getString(3));
        readitem.setFlag(cursor.getInt(4));
        readitem.setSummary(cursor.getString(5));
        readitem.setAuthor(cursor.getString(6));
        readitem.setPosition2(cursor.getInt(7));
        readitem.setSize(cursor.getInt(8));
        readitem.setOrder(cursor.getInt(9));
        readitem.setCover(cursor.getString(10));
        readitem.setLink(cursor.getString(11));
        readitem.setPage(cursor.getInt(12));
        ReadItem readitem1 = new ReadItem();
        readitem1.setCategoryId(cursor.getInt(13));
        readitem1.setTitle4(cursor.getString(14));
        readitem1.setType(cursor.getInt(15));
        readitem1.setImageUrl(cursor.getString(16));
        readitem1.setFlag(cursor.getInt(17));
        readitem1.setSummary(cursor.getString(18));
        readitem1.setAuthor(cursor.getString(19));
        readitem1.setPosition2(cursor.getInt(20));
        readitem1.setSize(cursor.getInt(21));
        readitem1.setOrder(cursor.getInt(22));
        readitem1.setCover(cursor.getString(23));
        readitem1.setLink(cursor.getString(24));
        readitem1.setPage(cursor.getInt(25));
        // The later columns are split too: 27 to 32 belong to the outer item, and 33 and 34 to the
        // inner one.
        readitem.setReplyCount(cursor.getInt(27));
        readitem.setDescription(cursor.getString(28));
        readitem.setIcon(cursor.getString(29));
        readitem.setLikeCount(cursor.getInt(30));
        readitem.setPosition2String(cursor.getString(31));
        readitem.setTagline(cursor.getString(32));
        readitem1.setPosition2String(cursor.getString(33));
        readitem1.setTagline(cursor.getString(34));
        // Only the outer item gets ownerId, sourceIndex and the loaded flag; the inner one is
        // reached through setSubItem, and none of those three is set on it.
        readitem.setSubItem(readitem1);
        readitem.setOwnerId(ownerId);
        readitem.setSourceIndex(sourceIndex);
        readitem.setLoaded(true);
        return readitem;
    }

    /**
     * Summary layout: title, group, date, page index and content URL come first, then author,
     * order and link, and column 14 goes to categoryId. The positions differ from mapNovel, so one
     * query result cannot feed both methods.
     */
    public static ReadItem mapNovelSummary(Cursor cursor, int ownerId, int sourceIndex) {
        ReadItem readitem = new ReadItem();
        readitem.setTitle4(cursor.getString(0));
        readitem.setGroupId(cursor.getInt(1));
        readitem.setDate(cursor.getString(2));
        readitem.setPageIndex(cursor.getInt(3));
        readitem.setContentUrl(cursor.getString(4));
        readitem.setAuthor(cursor.getString(5));
        readitem.setOrder(cursor.getInt(6));
        readitem.setLink(cursor.getString(7));
        readitem.setBanner(cursor.getString(9));
        readitem.setReplyCount(cursor.getInt(10));
        readitem.setDescription(cursor.getString(11));
        readitem.setIcon(cursor.getString(12));
        readitem.setLikeCount(cursor.getInt(13));
        readitem.setCategoryId(cursor.getInt(14));
        readitem.setOwnerId(ownerId);
        readitem.setSourceIndex(sourceIndex);
        readitem.setLoaded(true);
        return readitem;
    }
}
