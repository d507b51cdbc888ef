/*
 * Stores reading data for an Android reader in a local SQLite database through one shared
 * instance. It keeps four tables: online-book bookmarks, imported local books, their chapter
 * indexes, and local-book reading marks. Every method opens its own handle through openDatabase,
 * runs one query or write, and closes the handle in finally. Failures are swallowed and reported
 * as false, -1, null or an empty or partial list. Rows with a positive id are listed as ordinary
 * marks, while rows with a negative id are read only by the "last reading", auto-bookmark and
 * single local-mark lookups.
 */
package com.brasanix.android.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brasanix.android.reader.db.cursor.RecordMapper;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.ReadHistory;
import com.brasanix.android.reader.ui.model.ReadingRecord;
import com.brasanix.android.reader.ui.model.ReplyInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This class aims to handle operations on local book database
 *
 */
public class LocalBookDatabase extends BaseDatabase {

    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static LocalBookDatabase instance;

    /**
     * Returns the existing instance when there is one, so the context passed on later calls is
     * ignored.
     */
    public static LocalBookDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBookDatabase(context);
        }
        return instance;
    }

    /**
     * 创建阅读管理所需的数据库表
     */
    private LocalBookDatabase(Context context) {
        // Opens the database through BaseDatabase and creates any of the four tables that are
        // missing, then calls checkDbVersion. The column order of local_book and local_book_index
        // matters because the readers further down fetch columns by position.
        super(context);
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS Bookmark(bookmarkId LONG PRIMARY KEY,bookmarkName TEXT,bookmarkPos INTEGER,bookId INTEGER,bookName TEXT,chapterId INTEGER,chapterName TEXT,chapterUrl TEXT,addTime LONG,loginUid INTEGER);");
            db.execSQL("CREATE TABLE IF NOT EXISTS local_book(id LONG PRIMARY KEY,book_name TEXT,book_path TEXT,create_time LONG,book_size LONG,index_created INTEGER,target_path TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS local_book_index(id LONG PRIMARY KEY,book_id LONG,content_length LONG,chapter_sn INTEGER,chapter_title TEXT,chapter_file_name TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS local_book_mark (id LONG PRIMARY KEY,book_name TEXT,chapter_id INTEGER,chapter_position LONG,book_mark_title TEXT,create_time LONG);");
            checkDbVersion(db);
        } finally {
            // Closes the handle whether the table creation succeeds or throws.
            db.close();
        }
    }

    /**
     * Counts Bookmark rows with a positive id. Returns 0 when the table is empty or the query
     * throws.
     */
    private int countBookmarks() {
        int bookmarkCount = 0;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            // Uses the same bookmarkId > 0 filter as getBookmarks, so the count matches the rows
            // that method lists.
            cursor = db.rawQuery("select count(*) from Bookmark where bookmarkId>0", null);

            if (cursor.moveToFirst()) {
                bookmarkCount = cursor.getInt(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return bookmarkCount;
    }

    /**
     * Lists the positive-id Bookmark rows, newest addTime first, each built by
     * RecordMapper.mapChapter. Returns an empty list on failure, or the rows read before an
     * exception.
     */
    public final List getBookmarks() {
        List ret = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            // The limit of 900000 with offset 0 returns every matching row in a single page.
            cursor = db.rawQuery("select * from Bookmark where bookmarkId > 0 order by addTime desc limit " + 900000 + " offset " + 0, null);
            // Opens a second handle through countBookmarks while this cursor is still open. The
            // total is passed to every mapped row.
            int bmCount = countBookmarks();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                ret.add(RecordMapper.mapChapter(cursor, bmCount, 1));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return ret;
    }

    /**
     * Inserts or updates the Bookmark row keyed by b.getBookId(). A null book is a no-op that
     * reports success, and any exception reports false.
     */
    public final boolean saveBookmark(int loginUid, BookInfo b) {
        if (b == null) {
            return true;
        }
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            ContentValues value = new ContentValues();
            value.put("bookmarkId", b.getBookId());
            value.put("bookmarkName", b.getBookName());
            // Column names do not follow the getters. Each column receives exactly the getter on
            // its line, for example bookId gets getCurrentChapter() and chapterName gets
            // getAuthor().
            value.put("bookmarkPos", b.getFontSize());
            value.put("bookId", b.getCurrentChapter());
            value.put("bookName", b.getDescription());
            value.put("chapterId", b.getTotalChapters());
            value.put("chapterName", b.getAuthor());
            value.put("chapterUrl", b.getCoverUrl());
            // addTime is reset to the current time on every save, so an updated bookmark moves to
            // the top of getBookmarks and the "latest" lookups.
            value.put("addTime", Calendar.getInstance().getTimeInMillis());
            value.put("loginUid", Integer.valueOf(loginUid));
            // exists comes from BaseDatabase. If a row with this id is present it is updated in
            // place, otherwise a new row is inserted.
            if (exists("Bookmark", "bookmarkId", b.getBookId())) {
                // 更新
                db.update("Bookmark", value, "bookmarkId=" + b.getBookId(), null);
            } else {
                // 插入
                db.insertOrThrow("Bookmark", null, value);
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return true;
    }

    /**
     * Deletes the Bookmark row with this id. Returns true even when no row matched, and false only
     * if the delete throws.
     */
    public final boolean deleteBookmark(long bookmarkId) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            db.delete("Bookmark", "bookmarkId=" + bookmarkId, null);
        } catch (Exception e) {
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

    /**
     * Inserts one local_book row built from a ReadHistory and returns the new row id from
     * insertOrThrow. Returns -1 if the insert throws, for example on a duplicate id. The handle is
     * closed in finally before the value reaches the caller.
     */
    public final long addLocalBook(ReadHistory history) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            ContentValues values = new ContentValues();
            values.put("id", history.getBookId());
            values.put("book_name", history.getBookTitle());
            // The path column is filled from getAuthor(), size from getEndTime() and the index
            // flag from getProgress(). getLocalBook reverses this mapping through the matching
            // setters.
            values.put("book_path", history.getAuthor());
            values.put("create_time", history.getStartTime());
            values.put("book_size", history.getEndTime());
            values.put("index_created", history.getProgress());
            values.put("target_path", history.getNote());
            return db.insertOrThrow("local_book", null, values);
        } catch (Exception e) {
            Log.e(getClass().getName(), "addLocalBook error");
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return -1;
    }

    /**
     * Changes only index_created and target_path on the row with the history's id. Returns true
     * even when no row has that id.
     */
    public final boolean updateLocalBook(ReadHistory history) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            ContentValues values = new ContentValues();
            values.put("index_created", history.getProgress());
            values.put("target_path", history.getNote());
            db.update("local_book", values, "id=" + history.getBookId(), null);
        } catch (Exception e) {
            Log.e(getClass().getName(), "updateLocalBook error: " + e.getMessage());
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

    /**
     * 根据书的绝对路径获取书的本地信息
     *
     * @param bookPath 书的绝对路径
     */
    public final ReadHistory getLocalBook(String bookPath) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        ReadHistory history = null;
        try {
            db = openDatabase();
            String selection = "book_path" + "=?";

            // The path is bound as a parameter, so quotes in it need no escaping. A null path
            // becomes the literal text "null" through String.valueOf.
            cursor = db.query("local_book", null, selection, new String[]{String.valueOf(bookPath)}, null, null, null);

            if (cursor.moveToFirst()) {
                history = new ReadHistory();
                // A null column list returns every column in CREATE TABLE order. Index 0 is id and
                // index 6 is target_path, mirroring the puts in addLocalBook.
                history.setBookId(cursor.getLong(0));
                history.setBookTitle(cursor.getString(1));
                history.setAuthor(cursor.getString(2));
                history.setStartTime(cursor.getLong(3));
                history.setEndTime(cursor.getLong(4));
                history.setProgress(cursor.getInt(5));
                history.setNote(cursor.getString(6));
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), "Error when retrieving data from database to build LocalBook instance");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return history;
    }

    /**
     * 将本地书的索引信息存入数据库
     */
    public final long addLocalBookIndex(ReplyInfo index) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            ContentValues values = new ContentValues();
            values.put("id", index.getId());
            values.put("book_id", index.getBookId());
            values.put("content_length", index.getContentLength());
            values.put("chapter_sn", index.getChapterSn());
            values.put("chapter_title", index.getChapterTitle());
            values.put("chapter_file_name", index.getChapterFileName());
            return db.insertOrThrow("local_book_index", null, values);
        } catch (Exception e) {
            Log.e(getClass().getName(), "addLocalBookIndex error");
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return -1;
    }

    /**
     * Inserts every element of the list as a local_book_index row inside one transaction. Either
     * all rows are stored and true is returned, or none are and false is returned. An empty list
     * stores nothing and still returns true.
     */
    public final boolean addLocalBookIndexes(List indexes) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            db.beginTransaction();
            // Each element is cast to ReplyInfo. An element of another type throws
            // ClassCastException, which lands in the catch and rolls the batch back.
            for (ReplyInfo index : (List<ReplyInfo>) indexes) {
                ContentValues values = new ContentValues();
                values.put("id", index.getId());
                values.put("book_id", index.getBookId());
                values.put("content_length", index.getContentLength());
                values.put("chapter_sn", index.getChapterSn());
                values.put("chapter_title", index.getChapterTitle());
                values.put("chapter_file_name", index.getChapterFileName());
                db.insertOrThrow("local_book_index", null, values);
            }
            // The transaction is marked successful only when every insert succeeds, and it is
            // ended in finally before the handle is closed.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(getClass().getName(), "addLocalBookIndex error");
            return false;
        } finally {
            if (db != null) {
                // The guard covers the case where beginTransaction itself failed. Without
                // setTransactionSuccessful, endTransaction rolls back the inserts made so far.
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }
        }
        return true;
    }

    /**
     * Removes every chapter index row of one book. If bookId is null the clause reads
     * book_id=null, which matches no row.
     */
    public final boolean deleteLocalBookIndex(Long bookId) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            db.delete("local_book_index", "book_id" + "=" + bookId, null);
        } catch (Exception e) {
            Log.e(getClass().getName(), "deleteLocalBookIndex error");
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

    /**
     * 获取本地书的章节信息
     */
    public final List getLocalBookIndexes(long bookId) {
        List indexes = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            String selection = "book_id" + "=" + bookId;
            cursor = db.query("local_book_index", null, selection, null, null, null, "id");
            while (cursor.moveToNext()) {
                ReplyInfo index = new ReplyInfo();
                // Columns are read by position in local_book_index table order: id, book_id,
                // content_length, chapter_sn, chapter_title, chapter_file_name.
                index.setId(cursor.getLong(0));
                index.setBookId(Long.valueOf(cursor.getLong(1)));
                index.setContentLength(Long.valueOf(cursor.getLong(2)));
                index.setChapterSn(Integer.valueOf(cursor.getInt(3)));
                index.setChapterTitle(cursor.getString(4));
                index.setChapterFileName(cursor.getString(5));
                indexes.add(index);
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), "Error when retrieving data from database to build LocalBookIndex instance");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return indexes;
    }

    /**
     * 保存书签信息
     */
    public final long addLocalBookMark(ReadingRecord readingRecord) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            ContentValues values = new ContentValues();
            values.put("id", readingRecord.getRecordId());
            values.put("book_name", readingRecord.getBookName());
            values.put("chapter_id", readingRecord.getChapterId());
            values.put("chapter_position", readingRecord.getChapterPosition());
            values.put("book_mark_title", readingRecord.getChapterTitle());
            values.put("create_time", Calendar.getInstance().getTimeInMillis());
            return db.insertOrThrow("local_book_mark", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getName(), "addLocalBookMark error: " + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return -1;
    }

    /**
     * Rewrites the mark with this record id and refreshes create_time. The refreshed time makes it
     * the newest mark for getLatestLocalBookMark.
     */
    public final boolean updateLocalBookMark(ReadingRecord readingRecord) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            ContentValues values = new ContentValues();
            values.put("book_name", readingRecord.getBookName());
            values.put("chapter_id", readingRecord.getChapterId());
            values.put("chapter_position", readingRecord.getChapterPosition());
            values.put("book_mark_title", readingRecord.getChapterTitle());
            values.put("create_time", Calendar.getInstance().getTimeInMillis());
            db.update("local_book_mark", values, "id" + "=" + readingRecord.getRecordId(), null);
        } catch (Exception e) {
            Log.e(getClass().getName(), "updateLocalBookMark error");
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

    /**
     * Returns the newest mark for a book name, built by RecordMapper.mapSubscription, whatever the
     * sign of its id. Returns null when there is none.
     */
    public final ReadingRecord getLatestLocalBookMark(String bookName) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        ReadingRecord readingRecord = null;
        try {
            db = openDatabase();
            String selection = "book_name" + "=?";
            cursor = db.query("local_book_mark", null, selection, new String[]{String.valueOf(bookName)}, null, null, "create_time desc");
            if (cursor.moveToFirst()) {
                readingRecord = RecordMapper.mapSubscription(cursor);
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), "Error when retrieving data from database to build LocalBookIndex instance");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return readingRecord;

    }

    /**
     * Lists only positive-id marks, newest first. Negative-id marks are left out and read by
     * getLocalBookMark and getLastReadingRecord instead.
     */
    public final List getLocalBookMarks() {
        List readingRecords = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            String selection = "id" + " > 0";
            cursor = db.query("local_book_mark", null, selection, null, null, null, "create_time desc");
            while (cursor.moveToNext()) {
                ReadingRecord readingRecord = RecordMapper.mapSubscription(cursor);
                readingRecords.add(readingRecord);
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), "Error when retrieving data from database to build LocalBookIndex instance");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return readingRecords;
    }


    /**
     * Deletes the mark with this id. The result is true unless the delete throws, even if no row
     * matched.
     */
    public final boolean deleteLocalBookMark(long recordId) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            db.delete("local_book_mark", "id" + " =" + recordId, null);
        } catch (Exception e) {
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

    /**
     * Compares the newest negative-id row of Bookmark with the newest negative-id row of
     * local_book_mark and returns whichever was updated later. The result is a BookInfo, a
     * ReadingRecord or null, so callers must check its type.
     */
    public final Object getLastReadingRecord() {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            BookInfo bookInfo = null;
            ReadingRecord readingRecord = null;
            Cursor cursor = db.query("Bookmark", null, "bookmarkId < 0", null, null, null, "addTime desc");
            if (cursor.moveToNext()) {
                bookInfo = RecordMapper.mapChapter(cursor, 0, 0);
            }
            Cursor cursor2 = db.query("local_book_mark", null, "id < 0", null, null, null, "create_time desc");
            if (cursor2.moveToNext()) {
                readingRecord = RecordMapper.mapSubscription(cursor2);
            }
            if (null != readingRecord && null != bookInfo) {
                long lastMarkTime = readingRecord.getLastUpdate();
                long lastBookMark = bookInfo.getLastReadTime();
                // The comparison is strict, so a tie goes to the bookmark. For example, times 2000
                // and 2000 return bookInfo, while 2001 against 2000 returns readingRecord.
                if (lastMarkTime > lastBookMark) {
                    return readingRecord;
                } else {
                    return bookInfo;
                }
            } else if (null == readingRecord) {
                return bookInfo;
            } else if (null == bookInfo) {
                return readingRecord;
            }
        } catch (Exception e) {
            Log.e(LocalBookDatabase.class.getName(), "getLastReadingBookMark Error: " + e.getMessage(), e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    /**
     * Returns the most recently saved Bookmark row whose bookId column matches, of either id sign.
     * That column holds the value saveBookmark took from getCurrentChapter().
     */
    public final BookInfo getLatestBookmark(int bookId) {
        BookInfo info = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            Cursor cursor = db.query("Bookmark", null, "bookId=" + bookId, null, null, null, "addTime desc");
            if (cursor.moveToNext()) {
                info = RecordMapper.mapChapter(cursor, 0, 0);
            }
        } catch (Exception e) {
            Log.e(LocalBookDatabase.class.getName(), "getLastReadingBookMark Error: " + e.getMessage(), e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return info;
    }

    /**
     * Returns a negative-id Bookmark row for the book. No order is given, so with several matches
     * the row returned is whichever SQLite yields first.
     */
    public final BookInfo getAutoBookmark(int bookId) {
        BookInfo info = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            Cursor cursor = db.query("Bookmark", null, "bookId=" + bookId + " and bookmarkId < 0", null, null, null, null);
            if (cursor.moveToNext()) {
                info = RecordMapper.mapChapter(cursor, 0, 0);
            }
        } catch (Exception e) {
            Log.e(LocalBookDatabase.class.getName(), "getLastReadingBookMark Error: " + e.getMessage(), e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return info;
    }

    /**
     * Returns a negative-id local mark for the book name, unordered like getAutoBookmark. Returns
     * null when there is none or the query fails.
     */
    public final ReadingRecord getLocalBookMark(String bookName) {
        ReadingRecord info = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            Cursor cursor = db.query("local_book_mark", null, "book_name =?" + " and id < 0", new String[]{String.valueOf(bookName)}, null, null, null);
            if (cursor.moveToNext()) {
                info = RecordMapper.mapSubscription(cursor);
            }
        } catch (Exception e) {
            Log.e(LocalBookDatabase.class.getName(), "getLastReadingBookMark Error: " + e.getMessage(), e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return info;
    }

}
