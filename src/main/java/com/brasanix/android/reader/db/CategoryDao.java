/*
 * Local SQLite store for category records and three paged app tables: by category, hottest and
 * latest. A single lazily built instance creates the tables, and each query or save opens its own
 * database handle and closes it before returning. Readers fetch one page sorted by priority, may
 * put a placeholder BookInfo2 carrying the total row count and page number at the head, and map
 * rows through CommentMapper. Writers insert or update by primary key, checking with exists first.
 * ChapterState and BookInfo2 serve as row holders, so getters and setters pair with columns in
 * ways their names do not suggest.
 */
package com.brasanix.android.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brasanix.android.reader.db.cursor.CommentMapper;
import com.brasanix.android.reader.ui.model.BookInfo2;
import com.brasanix.android.reader.ui.model.ChapterState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CategoryDao extends BaseDatabase {
    /**
     * Shared instance, set on the first getInstance call and reused afterwards.
     */
    private static CategoryDao instance;

    /**
     * Creates the four tables if they are absent. Because of IF NOT EXISTS, changing a column list
     * here does not alter tables already on the device. Column order also matters to
     * getAllCategories, which reads by index.
     */
    private CategoryDao(Context context) {
        super(context);
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS AppCategory(categoryId INTEGER PRIMARY KEY,categoryName TEXT,categoryImage TEXT,isTopLevel INTEGER,parentCid INTEGER,domainUrl TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS TAppCategoryList(appId INTEGER PRIMARY KEY,categoryId INTEGER,categoryName TEXT,appName TEXT,appImageUrl TEXT,appFee TEXT,appRating INTEGER,appDownloadTimes INTEGER,parentCid INTEGER,domainUrl TEXT,priority INTEGER);");
            db.execSQL("CREATE TABLE IF NOT EXISTS THotestAppList(appId INTEGER PRIMARY KEY,categoryId INTEGER,categoryName TEXT,appName TEXT,appImageUrl TEXT,appFee TEXT,appRating INTEGER,appDownloadTimes INTEGER,parentCid INTEGER,domainUrl TEXT,priority INTEGER);");
            db.execSQL("CREATE TABLE IF NOT EXISTS TLatestAppList(appId INTEGER PRIMARY KEY,categoryId INTEGER,categoryName TEXT,appName TEXT,appImageUrl TEXT,appFee TEXT,appRating INTEGER,appDownloadTimes INTEGER,parentCid INTEGER,domainUrl TEXT,priority INTEGER);");
        } finally {
            db.close();
        }
    }

    /**
     * Counts TAppCategoryList rows for one category and returns 0 when the query yields no row or
     * throws; getAppsByCategory uses this as the total across all pages.
     */
    private int countInCategory(int _categoryId) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select count(*) from TAppCategoryList where categoryId=" + _categoryId, null);
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(0);
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                return i;
            }
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return 0;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return 0;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Maps a display type to a negative key used for update times. For hottest, 2 gives -1, 3
     * gives -2 and 4 gives -3; for latest, 2 gives -4, 3 gives -5 and 4 gives -6. Any other type
     * yields -1 for hottest, because the initial value falls through, and -4 for latest. With
     * neither flag set the result is -1, and hottest wins when both flags are set.
     */
    public static int categoryCode(int displayType, boolean isHotest, boolean isLatest) {
        int cid = -1;
        if (isHotest) {
            if (displayType == 2) {
                return -1;
            }
            if (displayType == 3) {
                return -2;
            }
            if (displayType == 4) {
                return -3;
            }
        } else if (isLatest) {
            if (displayType == 2) {
                cid = -4;
            } else if (displayType == 3) {
                cid = -5;
            } else if (displayType == 4) {
                cid = -6;
            } else {
                cid = -4;
            }
        }
        return cid;
    }

    /**
     * Lazily builds the one instance on the first call; the context passed on later calls is
     * ignored.
     */
    public static CategoryDao getInstance(Context context) {
        if (instance == null) {
            instance = new CategoryDao(context);
        }
        return instance;
    }

    /**
     * Builds the placeholder entry that paged readers put at the head of a list; it is flagged
     * with setPlaceholder(true) and carries the given update time.
     */
    public static BookInfo2 newAppInfo(String updateTime) {
        BookInfo2 appInfo = new BookInfo2();
        appInfo.initDefaults();
        appInfo.setPlaceholder(true);
        appInfo.setUpdateTime(updateTime);
        return appInfo;
    }

    /**
     * Same as countInCategory, but counts THotestAppList rows whose parentCid matches; returns 0
     * on no row or on error.
     */
    private int countHotestByParent(int _cid) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select count(*) from THotestAppList where parentCid=" + _cid, null);
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(0);
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                return i;
            }
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return 0;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return 0;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Latest-list counterpart of countHotestByParent, over TLatestAppList.
     */
    private int countLatestByParent(int _cid) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select count(*) from TLatestAppList where parentCid=" + _cid, null);
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(0);
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                return i;
            }
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return 0;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return 0;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Reads every AppCategory row into a ChapterState; on error it logs and returns the rows read
     * before the failure.
     */
    public final List getAllCategories() {
        List categoryList = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select * from AppCategory", null);
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                ChapterState state = new ChapterState();
                // Columns are read by position in CREATE TABLE order: categoryId to pageNumber,
                // categoryName to bookId, categoryImage to bookTitle, isTopLevel (1 means true) to
                // nightMode, parentCid to chapterNumber and domainUrl to cacheKey. saveCategories
                // writes the same pairing back.
                state.setPageNumber(cursor.getInt(0));
                state.setBookId(cursor.getString(1));
                state.setBookTitle(cursor.getString(2));
                state.setNightMode(cursor.getInt(3) == 1);
                state.setChapterNumber(cursor.getInt(4));
                state.setCacheKey(cursor.getString(5));
                categoryList.add(state);
            }
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return categoryList;
        } catch (Exception e) {
            Log.e("DButil", "get getAllCategories error");
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return categoryList;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Returns one page of a category's apps, highest priority first. Pages start at 1: page 3 with
     * pageSize 20 gives offset 40, which is rows 41 to 60.
     */
    public final List getAppsByCategory(int categoryId, int page, int pageSize) {
        List list = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select * from TAppCategoryList where categoryId=" + categoryId + " order by priority desc limit " + pageSize + " offset " + ((page - 1) * pageSize), null);
            // Counts all rows of the category, not only this page.
            int total = countInCategory(categoryId);
            // the first entry is a placeholder carrying the total count and page
            if (cursor.getCount() > 0 && page == 1) {
                BookInfo2 defaultVo = newAppInfo(getUpdateTime(categoryId));
                defaultVo.setTotalNum(total);
                defaultVo.setCurrentPage(page);
                list.add(defaultVo);
            } else if (cursor.getCount() > 0 || page != 1) {
                if (cursor.getCount() <= 0) {
                    BookInfo2 defaultVo2 = newAppInfo(getUpdateTime(categoryId));
                    defaultVo2.setTotalNum(total);
                    defaultVo2.setCurrentPage(page);
                    list.add(defaultVo2);
                }
            }
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // Each row goes through CommentMapper with the same total and page.
                list.add(CommentMapper.mapComment(cursor, total, page));
            }
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return list;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return list;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Inserts or updates each BookInfo2 in the named app table, keyed by the appId taken from
     * getStatus(). A null list counts as success without opening the database. Returns false on
     * the first exception; there is no transaction, so items already saved stay saved.
     */
    public final boolean saveApps(String tableName, List apps) {
        SQLiteDatabase db = null;
        if (apps == null) {
            return true;
        }
        try {
            db = openDatabase();
            for (Object item : apps) {
                BookInfo2 appInfo = (BookInfo2) item;
                ContentValues values = new ContentValues();
                // Field-to-column pairing: pageCount to categoryId, author to categoryName,
                // category to appFee, title5 to appName, date to appRating, link to appImageUrl,
                // extraUrl to appDownloadTimes, chapterCount to parentCid, tags (null stored as
                // empty) to domainUrl, and flag to priority.
                values.put("categoryId", Integer.valueOf(appInfo.getPageCount()));
                values.put("categoryName", appInfo.getAuthor());
                values.put("appFee", appInfo.getCategory());
                values.put("appName", appInfo.getTitle5());
                values.put("appRating", appInfo.getDate());
                values.put("appImageUrl", appInfo.getLink());
                values.put("appDownloadTimes", appInfo.getExtraUrl());
                values.put("parentCid", Integer.valueOf(appInfo.getChapterCount()));
                values.put("domainUrl", appInfo.getTags() == null ? "" : appInfo.getTags());
                values.put("priority", Integer.valueOf(appInfo.getFlag()));
                // appId is put into the values only for an insert; an update matches it in the
                // where clause instead.
                if (!exists(tableName, "appId", appInfo.getStatus())) {
                    values.put("appId", Integer.valueOf(appInfo.getStatus()));
                    db.insertOrThrow(tableName, null, values);
                } else {
                    // The update rewrites every listed column except appId.
                    db.update(tableName, values, "appId=" + appInfo.getStatus(), null);
                }
            }
            if (db != null) {
                db.close();
            }
            return true;
        } catch (Exception e) {
            if (db != null) {
                db.close();
            }
            return false;
        } catch (Throwable th) {
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Inserts or updates each ChapterState in AppCategory, keyed by the categoryId from
     * getPageNumber(), using the pairing that getAllCategories reads back. nightMode is stored as
     * 1 or 0, and a null cacheKey as an empty string. A null list throws inside the try, so the
     * method returns false.
     */
    public final boolean saveCategories(List categories) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            Iterator it = categories.iterator();
            while (it.hasNext()) {
                ChapterState cate = (ChapterState) it.next();
                ContentValues values = new ContentValues();
                values.put("categoryName", cate.getBookId());
                values.put("categoryImage", cate.getBookTitle());
                values.put("parentCid", Integer.valueOf(cate.getChapterNumber()));
                values.put("isTopLevel", Integer.valueOf(cate.isNightMode() ? 1 : 0));
                values.put("domainUrl", cate.getCacheKey() == null ? "" : cate.getCacheKey());
                if (!exists("AppCategory", "categoryId", cate.getPageNumber())) {
                    values.put("categoryId", Integer.valueOf(cate.getPageNumber()));
                    db.insertOrThrow("AppCategory", null, values);
                } else {
                    db.update("AppCategory", values, "categoryId=" + cate.getPageNumber(), null);
                }
            }
            if (db != null) {
                db.close();
            }
            return true;
        } catch (Exception e) {
            if (db != null) {
                db.close();
            }
            return false;
        } catch (Throwable th) {
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Pages THotestAppList by parentCid c, with p as the 1-based page and l as the page size,
     * using the same placeholder rules as getAppsByCategory. The update time is looked up under
     * categoryCode(c, true, false), so c is treated as a display type there: c of 3 reads the time
     * stored under -2.
     */
    public final List getHotestApps(int c, int p, int l) {
        List list = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select * from THotestAppList where parentCid=" + c + " order by priority desc limit " + l + " offset " + ((p - 1) * l), null);
            int total = countHotestByParent(c);
            if (cursor.getCount() > 0 && p == 1) {
                BookInfo2 defaultVo = newAppInfo(getUpdateTime(categoryCode(c, true, false)));
                defaultVo.setTotalNum(total);
                defaultVo.setCurrentPage(p);
                list.add(defaultVo);
            } else if (cursor.getCount() > 0 || p != 1) {
                if (cursor.getCount() <= 0) {
                    BookInfo2 defaultVo2 = newAppInfo(getUpdateTime(categoryCode(c, true, false)));
                    defaultVo2.setTotalNum(total);
                    defaultVo2.setCurrentPage(p);
                    list.add(defaultVo2);
                }
            }
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                list.add(CommentMapper.mapComment(cursor, total, p));
            }
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return list;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return list;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Latest-list counterpart of getHotestApps over TLatestAppList. Its update-time key is
     * categoryCode(c, false, true), so c of 3 maps to -5 and an unknown c maps to -4.
     */
    public final List getLatestApps(int c, int p, int l) {
        List list = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select * from TLatestAppList where parentCid=" + c + " order by priority desc limit " + l + " offset " + ((p - 1) * l), null);
            int total = countLatestByParent(c);
            if (cursor.getCount() > 0 && p == 1) {
                BookInfo2 defaultVo = newAppInfo(getUpdateTime(categoryCode(c, false, true)));
                defaultVo.setTotalNum(total);
                defaultVo.setCurrentPage(p);
                list.add(defaultVo);
            } else if (cursor.getCount() > 0 || p != 1) {
                if (cursor.getCount() <= 0) {
                    BookInfo2 defaultVo2 = newAppInfo(getUpdateTime(categoryCode(c, false, true)));
                    defaultVo2.setTotalNum(total);
                    defaultVo2.setCurrentPage(p);
                    list.add(defaultVo2);
                }
            }
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                list.add(CommentMapper.mapComment(cursor, total, p));
            }
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return list;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return list;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }
}
