/*
 * Stores a per-user bookshelf in a SQLite table named Bookshelf, which is created if absent when
 * the single shared instance is built. Each public method opens the database through the base
 * class, runs one query or write, and closes the cursor and database in finally. Any exception is
 * swallowed and becomes null, false, 0 or an empty list. Rows are keyed by bookId plus loginUid,
 * and isDisplay=0 marks the rows that are counted and paged as visible. BookshelfMapper turns rows
 * into BookDetail objects, reading columns by the positions this CREATE TABLE defines.
 */
package com.brasanix.android.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brasanix.android.reader.db.cursor.BookshelfMapper;
import com.brasanix.android.reader.ui.model.BookDetail;

import java.util.ArrayList;
import java.util.List;

public final class BookshelfDao extends BaseDatabase {
    /**
     * Holds the one instance handed out by getInstance; once set it is never replaced.
     */
    private static BookshelfDao instance = null;
    private final int firstPage;
    /**
     * Fixed at 1 and passed by listBooks as the sourceIndex of every mapped book.
     */
    private final int defaultPageSize;

    private BookshelfDao(Context context) {
        super(context);
        firstPage = 0;
        defaultPageSize = 1;

        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            // Column order here fixes the positions BookshelfMapper reads: bookId is 0, isDisplay
            // is 8 and loginUid is 9, which the mapper does not read. IF NOT EXISTS lets this run
            // on every construction without failing on an existing table.
            String createBookshelf = "CREATE TABLE IF NOT EXISTS Bookshelf(bookId INTEGER,bookName TEXT,bookAuthor TEXT,bookCategoryId INTEGER,bookCategoryName TEXT,bookImageUrl TEXT,addTime LONG,bookDesc TEXT,isDisplay INTEGER,loginUid INTEGER);";
            db.execSQL(createBookshelf);
        } finally {
            db.close();
        }
    }

    /**
     * Builds the instance on the first call; the context from that first call is the one kept, and
     * contexts passed later are ignored.
     */
    public static BookshelfDao getInstance(Context context) {
        if (instance == null) {
            instance = new BookshelfDao(context);
        }
        return instance;
    }

    /**
     * Returns the first row matching both bookId and loginUid, or null when none matches or the
     * query throws. The mapper gets 1 for both ownerId and sourceIndex.
     */
    private BookDetail findBook(int loginUid, int bookId) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            String findBook = "select * from Bookshelf where bookId=" + bookId + " and " + "loginUid=" + loginUid;
            cursor = db.rawQuery(findBook, null);
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                return BookshelfMapper.mapBook(cursor, 1, 1);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
    }

    /**
     * True when any row has this bookId, whatever its loginUid; a failed query counts as absent.
     */
    private boolean exists(int bookId) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.query("Bookshelf", null, "bookId=" + bookId, null, null, null, null);
            if (cursor.getCount() > 0) return true;
            return false;
        } catch (Exception e) {

        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return false;

    }

    /**
     * Counts this user's rows with isDisplay=0; returns 0 when the query fails or yields no row.
     */
    private int countVisible(int loginUid) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            String countVisible = "select count(*) from Bookshelf where loginUid=" + loginUid + " and " + "isDisplay=" + 0;
            cursor = db.rawQuery(countVisible, null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return 0;
    }

    /**
     * Returns every row of the user, hidden or not: limit 9000000 with offset 0 takes all rows.
     * Each book carries the visible count from countVisible as its ownerId, so that number can be
     * smaller than the list size. On an exception, the rows mapped so far are returned.
     */
    public final List listBooks(int loginUid) {
        List books = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            String sql = "select * from Bookshelf where loginUid=" + loginUid + " limit " + 9000000 + " offset " + 0;
            cursor = db.rawQuery(sql, null);

            // countVisible makes its own openDatabase call and closes it while this cursor is
            // still open.
            int count = countVisible(loginUid);
            for (int nIndex = 0; nIndex < cursor.getCount(); nIndex++) {
                cursor.moveToPosition(nIndex);
                BookDetail book = BookshelfMapper.mapBook(cursor, count, defaultPageSize);
                books.add(book);
            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return books;
    }

    /**
     * Returns one page of the user's visible rows. page is 1-based, so the offset is (page - 1) *
     * pageSize; page 3 with size 10 gives limit 10 offset 20, rows 21 to 30. Each book gets the
     * total visible count as ownerId and the page number as sourceIndex.
     */
    public final List listBooksPage(int loginUid, int page, int pageSize) {
        List books = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            String listBooksPage = "select * from Bookshelf where loginUid=" + loginUid + " and " + "isDisplay=" + 0 + " limit " + pageSize + " offset " + (page - 1) * pageSize;
            cursor = db.rawQuery(listBooksPage, null);

            int count = countVisible(loginUid);
            for (int index = 0; index < cursor.getCount(); index++) {
                cursor.moveToPosition(index);
                BookDetail book = BookshelfMapper.mapBook(cursor, count, page);
                books.add(book);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return books;
    }

    /**
     * Sets chapterCount to 1 on the user's row, and updateBook writes that value into isDisplay;
     * countVisible and listBooksPage select only isDisplay=0. Returns true also when no row is
     * found, because findBook returns null instead of throwing.
     */
    public final boolean unhideBook(int loginUid, int bookId) {
        try {
            BookDetail book = findBook(loginUid, bookId);
            if (book != null) {
                book.setChapterCount(1);
                updateBook(book);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null book returns true with no write. getDescription goes into bookImageUrl and
     * getCoverUrl into bookDesc; BookshelfMapper reads those columns back into the same two
     * fields, so a round trip keeps them. addTime is reset to now on both insert and update, and
     * isDisplay is forced to 0.
     */
    public final boolean addBook(int loginUid, BookDetail book) {
        if (book == null) {
            return true;
        }
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("bookName", book.getTitle3());
            contentValues.put("bookAuthor", book.getAuthor());
            contentValues.put("bookCategoryId", book.getProgressPercent());
            contentValues.put("bookCategoryName", book.getSource());
            contentValues.put("bookImageUrl", book.getDescription());
            contentValues.put("addTime", System.currentTimeMillis());
            contentValues.put("bookDesc", book.getCoverUrl());
            contentValues.put("isDisplay", 0);
            // The page count field carries bookId. Only this user's row is updated; another
            // user's row for the same book is left alone.
            if (findBook(loginUid, book.getPageCount()) != null) {
                db.update("Bookshelf", contentValues, "bookId=? and loginUid=?",
                        new String[] {String.valueOf(book.getPageCount()), String.valueOf(loginUid)});
            } else {
                contentValues.put("bookId", book.getPageCount());
                contentValues.put("loginUid", loginUid);
                // insertOrThrow throws on failure, and the catch turns that into false.
                db.insertOrThrow("Bookshelf", null, contentValues);
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (db != null) db.close();
        }
        return true;
    }

    /**
     * Writes the book's fields to every row with its bookId, across all loginUid values, with
     * isDisplay taken from chapterCount. When exists finds no row nothing is written, yet true is
     * still returned, as it is for null.
     */
    public final boolean updateBook(BookDetail book) {
        if (book == null) {
            return true;
        }
        SQLiteDatabase db = null;
        try {
            db = openDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("bookName", book.getTitle3());
            contentValues.put("bookAuthor", book.getAuthor());
            contentValues.put("bookCategoryId", book.getProgressPercent());
            contentValues.put("bookCategoryName", book.getSource());
            contentValues.put("bookImageUrl", book.getDescription());
            contentValues.put("addTime", System.currentTimeMillis());
            contentValues.put("bookDesc", book.getCoverUrl());
            contentValues.put("isDisplay", book.getChapterCount());
            if (exists(book.getPageCount()))
                db.update("Bookshelf", contentValues, "bookId=" + book.getPageCount(), null);
        } catch (Exception e) {
            return false;
        } finally {
            if (db != null) db.close();
        }
        return true;
    }

    /**
     * Returns the first row with this bookId from any user, or null when there is none or the
     * query fails.
     */
    public final BookDetail findBookById(int bookId) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select * from Bookshelf where bookId=" + bookId, null);
            if (cursor.moveToFirst())
                return BookshelfMapper.mapBook(cursor, 1, 1);
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) db.close();
        }
        return null;
    }
}
