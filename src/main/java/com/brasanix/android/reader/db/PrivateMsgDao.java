/*
 * Local SQLite store for private messages, kept in one TPrivateMsg table. A lazily built single
 * instance creates the table. Reads return one page of a user's messages, newest first, each
 * tagged with the total count, and saves assign a fresh random mid and the current time. Each
 * method opens its own database handle and closes it before returning.
 */
package com.brasanix.android.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brasanix.android.reader.cache.IdGenerator;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.List;

public final class PrivateMsgDao extends BaseDatabase {
    private static PrivateMsgDao instance;

    /**
     * Creates the table if it is absent. IF NOT EXISTS leaves an existing table's columns
     * unchanged, and getMessages reads columns in this order.
     */
    private PrivateMsgDao(Context context) {
        super(context);
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS TPrivateMsg(mid INTEGER PRIMARY KEY,loginUid INTEGER,content TEXT,fromUid INTEGER,fromUserName TEXT,icon TEXT,pubTime LONG,belongUid INTEGER);");
        } finally {
            db.close();
        }
    }

    /**
     * Draws random ids until exists reports one not yet used as a mid. Ids are limited to 0 to
     * 9999999, and each retry costs another exists lookup.
     */
    private int nextMid() {
        int id;
        do {
            id = IdGenerator.nextId();
        } while (exists("TPrivateMsg", "mid", id));
        return id;
    }

    /**
     * Counts rows for one loginUid and belongUid pair; returns 0 on no row or on error.
     */
    private int countMessages(int loginUid, int _belongUid) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select count(*) from TPrivateMsg where loginUid=" + loginUid + " and belongUid=" + _belongUid, null);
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

    public static PrivateMsgDao getInstance(Context context) {
        if (instance == null) {
            instance = new PrivateMsgDao(context);
        }
        return instance;
    }

    /**
     * Counts the pair's rows first, in a separate query, then reads one page sorted by pubTime
     * descending; page 2 with pageSize 10 gives offset 10. Every returned ReadItem carries that
     * same total. On error, the rows read so far are returned.
     */
    public final List getMessages(int loginUid, int _belongUid, int page, int pageSize) {
        List messageList = new ArrayList();
        int count = countMessages(loginUid, _belongUid);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select * from TPrivateMsg where loginUid=" + loginUid + " and belongUid=" + _belongUid + " order by pubTime desc limit " + pageSize + " offset " + ((page - 1) * pageSize), null);
            for (int j = 0; j < cursor.getCount(); j++) {
                cursor.moveToPosition(j);
                ReadItem pm = new ReadItem();
                // Columns map by position: mid to categoryId, loginUid to type, content to title4,
                // fromUid to groupId, fromUserName to date, icon to link, pubTime (read as a
                // string) to author, and belongUid to count.
                pm.setCategoryId(cursor.getInt(0));
                pm.setType(cursor.getInt(1));
                pm.setTitle4(cursor.getString(2));
                pm.setGroupId(cursor.getInt(3));
                pm.setDate(cursor.getString(4));
                pm.setLink(cursor.getString(5));
                pm.setAuthor(cursor.getString(6));
                pm.setCount(cursor.getInt(7));
                pm.setTotalNum(count);
                messageList.add(pm);
            }
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return messageList;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            return messageList;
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

    public final boolean deleteMessage(int mid) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            // Returns true whenever the delete call does not throw, even if no row had this mid.
            db.delete("TPrivateMsg", "mid=" + mid, null);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Inserts pm as a new row owned by loginUid. The mid comes from nextMid and pubTime is the
     * current time in milliseconds, so no id or time from pm is stored. Returns false if anything
     * throws, including a failed insertOrThrow.
     */
    public final boolean saveMessage(int loginUid, ReadItem pm) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            ContentValues values = new ContentValues();
            values.put("mid", Integer.valueOf(nextMid()));
            values.put("loginUid", Integer.valueOf(loginUid));
            values.put("content", pm.getContent());
            values.put("fromUid", Integer.valueOf(pm.getFromUid()));
            values.put("fromUserName", pm.getFromUserName());
            values.put("icon", pm.getIcon());
            values.put("pubTime", Long.valueOf(System.currentTimeMillis()));
            values.put("belongUid", Integer.valueOf(pm.getBelongUid()));
            db.insertOrThrow("TPrivateMsg", null, values);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
