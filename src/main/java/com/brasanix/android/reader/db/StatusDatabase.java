/*
 * Caches social-feed items for the reader in six SQLite tables, and every row carries the
 * logged-in user's id. Four status tables share one schema keyed by seId. Two event tables have no
 * key. The private constructor creates the tables, and getInstance hands out one shared instance.
 * Save methods turn ReadItem objects into ContentValues through toStatusValues or toEventValues
 * and insert rows that are not already stored. Load methods read one page per call, may prepend a
 * header item carrying the total row count and page number, and map rows back through NovelMapper.
 * Each database method opens its own connection and closes it in finally.
 */
package com.brasanix.android.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brasanix.android.reader.db.cursor.NovelMapper;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StatusDatabase extends BaseDatabase {

    /**
     * The one shared instance; it is set by the first successful getInstance call and never reset
     * afterwards.
     */
    private static StatusDatabase instance;
	
    /**
     * Builds the instance only when none exists. Later calls return that instance and ignore the
     * context they pass.
     */
    public static StatusDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new StatusDatabase(context);
        }
        return instance;
    }
    
    /**
     * Runs only when getInstance finds no instance. CREATE TABLE IF NOT EXISTS leaves tables that
     * already exist, and their rows, untouched, so editing a column list here does not change an
     * existing table.
     */
    private StatusDatabase(Context context) {
        super(context);
        SQLiteDatabase sqLiteDatabase = null;
        try {
        	sqLiteDatabase = openDatabase();
			// The four status tables use the same column list. toStatusValues puts a value for
			// each of these columns, and insertOrThrow fails on a key the table lacks, so a column
			// added there must be added to all four tables. seId INTEGER PRIMARY KEY allows one
			// row per seId, whatever the loginUid.
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "TMyStatus"
					+ "(seId INTEGER PRIMARY KEY,content TEXT,userId INTEGER,userName TEXT,toUserId INTEGER,toUserName TEXT,pubTime TEXT,"
					+ "replyNum INTEGER,forwordNum INTEGER,communicationType INTEGER,typeName TEXT,userImage TEXT,rootId INTEGER," 
					+ "seReplyId INTEGER,replyContent TEXT,replyUserId INTEGER,replyUserName TEXT,replyToUserId INTEGER,"
					+ "replyToUserName TEXT,replyPubTime TEXT,replyReplyNum INTEGER," 
					+ "replyForwordNum INTEGER,replyCommunicationType INTEGER,replyTypeName TEXT,"
					+ "replyUserImage TEXT,replyRootId INTEGER,loginUid INTEGER,sourceProId INTEGER,sourceName TEXT,sourceUrl TEXT,sourceCategoryId INTEGER,"
					+ "imgUrl TEXT,photoPath TEXT,replyImgUrl TEXT,replyPhotoPath TEXT,reserve TEXT" 
					+ ");");
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "TAtMeStatus"
					+ "(seId INTEGER PRIMARY KEY,content TEXT,userId INTEGER,userName TEXT,toUserId INTEGER,toUserName TEXT,pubTime TEXT,"
					+ "replyNum INTEGER,forwordNum INTEGER,communicationType INTEGER,typeName TEXT,userImage TEXT,rootId INTEGER," 
					+ "seReplyId INTEGER,replyContent TEXT,replyUserId INTEGER,replyUserName TEXT,replyToUserId INTEGER,"
					+ "replyToUserName TEXT,replyPubTime TEXT,replyReplyNum INTEGER," 
					+ "replyForwordNum INTEGER,replyCommunicationType INTEGER,replyTypeName TEXT,"
					+ "replyUserImage TEXT,replyRootId INTEGER,loginUid INTEGER,sourceProId INTEGER,sourceName TEXT,sourceUrl TEXT,sourceCategoryId INTEGER,"
					+ "imgUrl TEXT,photoPath TEXT,replyImgUrl TEXT,replyPhotoPath TEXT,reserve TEXT" 
					+ ");");
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "TFriendStatus"
					+ "(seId INTEGER PRIMARY KEY,content TEXT,userId INTEGER,userName TEXT,toUserId INTEGER,toUserName TEXT,pubTime TEXT,"
					+ "replyNum INTEGER,forwordNum INTEGER,communicationType INTEGER,typeName TEXT,userImage TEXT,rootId INTEGER," 
					+ "seReplyId INTEGER,replyContent TEXT,replyUserId INTEGER,replyUserName TEXT,replyToUserId INTEGER,"
					+ "replyToUserName TEXT,replyPubTime TEXT,replyReplyNum INTEGER," 
					+ "replyForwordNum INTEGER,replyCommunicationType INTEGER,replyTypeName TEXT,"
					+ "replyUserImage TEXT,replyRootId INTEGER,loginUid INTEGER,sourceProId INTEGER,sourceName TEXT,sourceUrl TEXT,sourceCategoryId INTEGER,"
					+ "imgUrl TEXT,photoPath TEXT,replyImgUrl TEXT,replyPhotoPath TEXT,reserve TEXT" 
					+ ");");
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "THallStatus"
					+ "(seId INTEGER PRIMARY KEY,content TEXT,userId INTEGER,userName TEXT,toUserId INTEGER,toUserName TEXT,pubTime TEXT,"
					+ "replyNum INTEGER,forwordNum INTEGER,communicationType INTEGER,typeName TEXT,userImage TEXT,rootId INTEGER," 
					+ "seReplyId INTEGER,replyContent TEXT,replyUserId INTEGER,replyUserName TEXT,replyToUserId INTEGER,"
					+ "replyToUserName TEXT,replyPubTime TEXT,replyReplyNum INTEGER," 
					+ "replyForwordNum INTEGER,replyCommunicationType INTEGER,replyTypeName TEXT,"
					+ "replyUserImage TEXT,replyRootId INTEGER,loginUid INTEGER,sourceProId INTEGER,sourceName TEXT,sourceUrl TEXT,sourceCategoryId INTEGER,"
					+ "imgUrl TEXT,photoPath TEXT,replyImgUrl TEXT,replyPhotoPath TEXT,reserve TEXT" 
					+ ");");
			// The event tables have no primary key. Duplicates are kept out only by existsRecord,
			// which checks the EVENT_MATCH columns before each insert. These columns must cover
			// every key toEventValues puts.
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "TFriendEvent"
					+ "(content TEXT,fromUserId INTEGER,fromUserName TEXT,targetJumpId INTEGER,targetJumpName TEXT,pubTime TEXT,"
					+ "communicationType INTEGER,userImage TEXT,loginUid INTEGER,eventUrl TEXT,"
					+ "sourceProId INTEGER,sourceName TEXT,sourceUrl TEXT,sourceCategoryId INTEGER,"
					+ "categoryId INTEGER,reserve TEXT" 
					+ ");");
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "THallEvent"
					+ "(content TEXT,fromUserId INTEGER,fromUserName TEXT,targetJumpId INTEGER,targetJumpName TEXT,pubTime TEXT,"
					+ "communicationType INTEGER,userImage TEXT,loginUid INTEGER,eventUrl INTEGER,"
					+ "sourceProId INTEGER,sourceName TEXT,sourceUrl TEXT,sourceCategoryId INTEGER,"
					+ "categoryId INTEGER,reserve TEXT" 
					+ ");");
		} finally {
			// Runs even when a CREATE statement throws. The exception then leaves the constructor,
			// so getInstance leaves instance null and retries on its next call.
			sqLiteDatabase.close();
		}
        
    } 
    
    /**
     * Pairs each status-table column with the ReadItem getter that feeds it, writing both the item
     * and its optional quoted parent. seId is not set here; save methods add it from
     * getCategoryId, and only for new rows. reserve is always the empty string.
     */
    private static ContentValues toStatusValues(ReadItem status, int loginUid) {
        ContentValues values = new ContentValues();
        values.put("content",status.getTitle4());
        values.put("userId",status.getType());
        values.put("userName",status.getImageUrl());
        values.put("toUserId", status.getFlag());
        values.put("toUserName", status.getSummary());
        values.put("pubTime", status.getAuthor());
        values.put("replyNum", status.getPosition2());
        values.put("forwordNum", status.getSize());
        values.put("communicationType", status.getOrder());
        values.put("typeName", status.getCover());
        values.put("userImage", status.getLink());
        values.put("rootId", status.getPage());
        values.put("imgUrl", status.getImgUrl());
        values.put("photoPath", status.getPhotoPath());

        // The parent is used as the reply only when it exists and its categoryId is above 0.
        // Otherwise a fresh ReadItem supplies the reply columns, so every reply key is still put.
        // For example, a parent with categoryId 0 is ignored, and seReplyId comes from the blank
        // item.
        ReadItem reply = null;
        if(status.getParent()!=null && status.getParent().getCategoryId()>0){
        	reply = status.getParent();
        } else {
        	reply = new ReadItem();
        }
        values.put("seReplyId",reply.getCategoryId());
        values.put("replyContent",reply.getTitle4());
        values.put("replyUserId", reply.getType());
        values.put("replyUserName", reply.getImageUrl());
        values.put("replyToUserId", reply.getFlag());
        values.put("replyToUserName", reply.getSummary());
        values.put("replyPubTime", reply.getAuthor());
        values.put("replyReplyNum", reply.getPosition2());
        values.put("replyForwordNum", reply.getSize());
        values.put("replyCommunicationType", reply.getOrder());
        values.put("replyTypeName", reply.getCover());
        values.put("replyUserImage", reply.getLink());
        values.put("replyRootId", reply.getPage());
        values.put("replyImgUrl", reply.getImgUrl());
        values.put("replyPhotoPath", reply.getPhotoPath());
        // loginUid ties the row to one user. Every count, load and clear method filters on it.
        values.put("loginUid", loginUid);
        
        // The source columns come from the status itself, never from the reply.
        values.put("sourceProId", status.getReplyCount());
        values.put("sourceCategoryId", status.getLikeCount());
        values.put("sourceName", status.getDescription());
        values.put("sourceUrl", status.getIcon());
        values.put("reserve","");
        return values;
    }

    // Builds the header item placed first in a loaded page
    public static ReadItem newStatusForUser(String updateTime) {
    	// The header is never stored. Load methods set its total and page number after building
    	// it.
    	ReadItem page = new ReadItem();
    	page.initAsHeader();
    	page.setHeader(true);
    	page.setUpdateTime(updateTime);
    	return page;
    }
    
    /**
     * The six fields and the user that tell one event row from another, with eventMatchArgs.
     */
    private static final String EVENT_MATCH = "content=? and fromUserId=? and targetJumpId=?"
            + " and pubTime=? and communicationType=? and loginUid=?";

    /**
     * The values follow the placeholder order in EVENT_MATCH: content, fromUserId, targetJumpId,
     * pubTime, communicationType, loginUid. They read the same getters toEventValues stores in
     * those columns, so a stored event matches itself. String.valueOf turns each value into the
     * string form that the bind arguments take.
     */
    private static String[] eventMatchArgs(ReadItem event, int loginUid) {
        return new String[] {
                String.valueOf(event.getTitle4()),
                String.valueOf(event.getGroupId()),
                String.valueOf(event.getPageIndex()),
                String.valueOf(event.getAuthor()),
                String.valueOf(event.getOrder()),
                String.valueOf(loginUid) };
    }

    /**
     * Returns true when at least one row in the table matches the event's EVENT_MATCH columns. It
     * returns false when none match or when the query throws, so a failed check lets the caller
     * insert. table is concatenated into the SQL, and callers pass one of the two event table
     * names.
     */
    private boolean existsRecord(String table, ReadItem event, int loginUid) {
		boolean flag = false;
		Cursor cursor = null;
		SQLiteDatabase sql = null;
		try {
			sql = openDatabase();
			cursor = sql.rawQuery("select count(*) from " + table + " where " + EVENT_MATCH,
					eventMatchArgs(event, loginUid));
			// count(*) yields one row; moveToFirst guards the read, and any count above 0 means
			// the event is stored.
			if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
				flag = true;
			}
		} catch (Exception ex) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sql != null) {
				sql.close();
			}
		}
		return flag;
	}

    /**
     * Maps an event onto the event-table columns. content, fromUserId, targetJumpId, pubTime and
     * communicationType use the same getters as eventMatchArgs. categoryId and the name, image and
     * source columns are stored but play no part in matching.
     */
    private static ContentValues toEventValues(ReadItem event, int loginUid) {
        ContentValues values = new ContentValues();
        values.put("content",event.getTitle4());
        values.put("fromUserId",event.getGroupId());
        values.put("fromUserName",event.getDate());
        values.put("targetJumpId",event.getPageIndex());
        values.put("targetJumpName",event.getContentUrl());
        values.put("pubTime", event.getAuthor());
        values.put("communicationType", event.getOrder());
        values.put("userImage", event.getLink());
        values.put("eventUrl", event.getBanner());
        values.put("loginUid", loginUid);
        values.put("sourceProId", event.getReplyCount());
        values.put("sourceCategoryId", event.getLikeCount());
        values.put("sourceName", event.getDescription());
        values.put("sourceUrl", event.getIcon());
        values.put("categoryId", event.getCategoryId());
        values.put("reserve","");
        return values;
    }
    
    /**
     * Counts all of this user's TMyStatus rows, across every page, for the header total. Returns 0
     * when the query throws or the cursor has no first row. loginUid is an int, so it is
     * concatenated without quoting.
     */
    private int countMyStatus(int loginUid) {
    	Cursor c = null;
		SQLiteDatabase sd = null;
    	int count = 0;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select count(*) from TMyStatus where loginUid=" + loginUid, null);
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return count;
	}
    /**
     * Same as countMyStatus, for TAtMeStatus.
     */
    private int countAtMeStatus(int loginUid) {
    	Cursor c = null;
		SQLiteDatabase sd = null;
    	int count = 0;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select count(*) from TAtMeStatus where loginUid=" + loginUid, null);
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return count;
	}
    /**
     * Same as countMyStatus, for TFriendStatus.
     */
    private int countFriendStatus(int loginUid) {
    	Cursor c = null;
		SQLiteDatabase sd = null;
    	int count = 0;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select count(*) from TFriendStatus where loginUid=" + loginUid, null);
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return count;
	}
    /**
     * Same as countMyStatus, for THallStatus.
     */
    private int countHallStatus(int loginUid) {
    	Cursor c = null;
		SQLiteDatabase sd = null;
    	int count = 0;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select count(*) from THallStatus where loginUid=" + loginUid, null);
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return count;
	}
    /**
     * Same as countMyStatus, for THallEvent.
     */
    private int countHallEvent(int loginUid) {
    	Cursor c = null;
		SQLiteDatabase sd = null;
    	int count = 0;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select count(*) from THallEvent where loginUid=" + loginUid, null);
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return count;
	}
    /**
     * Same as countMyStatus, for TFriendEvent.
     */
    private int countFriendEvent(int loginUid) {
    	Cursor c = null;
		SQLiteDatabase sd = null;
    	int count = 0;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select count(*) from TFriendEvent where loginUid=" + loginUid, null);
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return count;
	}

    /**
     * Returns one page of this user's TMyStatus rows, newest seId first, with pageIndex counted
     * from 1. The offset is (pageIndex - 1) * pageSize. For example, pageIndex 3 with pageSize 20
     * gives limit 20 offset 40, which is the 41st to 60th rows. The other status loads follow the
     * same steps for their tables.
     */
    public final List loadMyStatus(int loginUid, int pageIndex, int pageSize) {
		List myStatusList = new ArrayList();
		Cursor c = null;
		SQLiteDatabase sd = null;
		int pageNo = pageIndex;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select * from "
					+ "TMyStatus"
					+ " where loginUid=" + loginUid
					+ " order by seId desc limit " + pageSize
							+ " offset " + (pageNo - 1) * pageSize, null);
			// The total covers every stored row for this user, not just this page. It is set on
			// the header and passed to each mapped row.
			int totalMyStatus = countMyStatus(loginUid);
			// Decides the header. Page 1 with rows gives the header, then the rows. Page 1 with no
			// rows returns an empty list. A later page with rows gives the rows only. A later page
			// with no rows gives the header alone, carrying the total and the requested page
			// number.
			if (c.getCount()>0 && pageNo == 1) {
				// getUpdateTime takes a per-table key: 1 for this table, 2 for at-me, 3 for friend
				// and 4 for hall statuses, 5 for friend events and 6 for hall events.
				ReadItem item = newStatusForUser(getUpdateTime(1));
				item.setTotal(totalMyStatus);
				item.setPageNo(pageNo);
				myStatusList.add(item);
			} else if(c.getCount()>0 || pageNo != 1){
				if (c.getCount()<=0) {
					ReadItem item = newStatusForUser(getUpdateTime(1));
					item.setTotal(totalMyStatus);
					item.setPageNo(pageNo);
					myStatusList.add(item);
				}
			} else {
				// Returning inside try still runs finally, so the cursor and connection are
				// closed.
				return myStatusList;
			}
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
   				// mapNovel reads the row at the cursor's current position, so moveToPosition must
   				// come first.
   				myStatusList.add(NovelMapper.mapNovel(c, totalMyStatus, pageNo));
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		// When an exception is swallowed, the items added before it are returned; this may be only
		// the header or an empty list.
		return myStatusList;
	}

    /**
     * Deletes all hall events stored for this user. It returns true even when no row matched, and
     * false only when the delete throws.
     */
    public final boolean clearHallEvent(int loginUid) {
		SQLiteDatabase sd = null;
		try {
			sd = openDatabase();
			sd.delete("THallEvent", "loginUid="+loginUid, null);
		} catch (Exception ex) {
			return false;
		} finally {
			if (sd != null) {
				sd.close();
			}
		}
		return true;
	}

    /**
     * A null list writes nothing and returns true. Each item is inserted only when no TMyStatus
     * row has its seId; rows already present are not updated. No transaction is used, so an
     * exception stops the loop and returns false, while earlier inserts stay.
     */
    public final boolean saveMyStatus(int loginUid, List myStatusList) {
		SQLiteDatabase sd = null;
		if (myStatusList == null) {
			return true;
		}
		try {
			sd = openDatabase();
			ContentValues values = null;
			ReadItem status = null;
			for (Iterator i = myStatusList.iterator(); i.hasNext();) {
				status = (ReadItem) i.next();
				values = toStatusValues(status, loginUid);
				// The check is on seId alone, since seId is the table key. A status already saved
				// under another loginUid is therefore skipped for this one.
				if (!exists("TMyStatus", "seId", status.getCategoryId())) {
					// seId comes from getCategoryId and is added only for rows about to be
					// inserted.
					values.put("seId", status.getCategoryId());
					sd.insertOrThrow("TMyStatus", null, values);
				}
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (sd != null) {
				sd.close();
			}
		}
		return true;
	}

    /**
     * Same paging and header rules as loadMyStatus, over TAtMeStatus with update-time key 2.
     */
    public final List loadAtMeStatus(int loginUid, int pageIndex, int pageSize) {
		List atMeStatusList = new ArrayList();
		Cursor c = null;
		SQLiteDatabase sd = null;
		int pageNo = pageIndex;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select * from "
					+ "TAtMeStatus"
					+ " where loginUid=" + loginUid
					+ " order by seId desc limit " + pageSize
							+ " offset " + (pageNo - 1) * pageSize, null);
			int totalAtMeStatus = countAtMeStatus(loginUid);
			if (c.getCount()>0 && pageNo == 1) {
				ReadItem item = newStatusForUser(getUpdateTime(2));
				item.setTotal(totalAtMeStatus);
				item.setPageNo(pageNo);
				atMeStatusList.add(item);
			} else if(c.getCount()>0 || pageNo != 1){
				if (c.getCount()<=0) {
					ReadItem item = newStatusForUser(getUpdateTime(2));
					item.setTotal(totalAtMeStatus);
					item.setPageNo(pageNo);
					atMeStatusList.add(item);
				}
			} else {
				return atMeStatusList;
			}
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				atMeStatusList.add(NovelMapper.mapNovel(c, totalAtMeStatus, pageNo));
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return atMeStatusList;
	}

    /**
     * Deletes all friend events stored for this user. It returns false only when the delete
     * throws.
     */
    public final boolean clearFriendEvent(int loginUid) {
		SQLiteDatabase sd = null;
		try {
			sd = openDatabase();
			sd.delete("TFriendEvent", "loginUid="+loginUid, null);
		} catch (Exception ex) {
			return false;
		} finally {
			if (sd != null) {
				sd.close();
			}
		}
		return true;
	}

    /**
     * Same insert-if-absent rules as saveMyStatus, for TAtMeStatus.
     */
    public final boolean saveAtMeStatus(int loginUid, List atMeStatusList) {
		SQLiteDatabase sd = null;
		if (atMeStatusList == null) {
			return true;
		}
		try {
			sd = openDatabase();
			ContentValues values = null;
			ReadItem status = null;
			for (Iterator i = atMeStatusList.iterator(); i.hasNext();) {
				status = (ReadItem) i.next();
				values = toStatusValues(status, loginUid);
				if (!exists("TAtMeStatus", "seId", status.getCategoryId())) {
					values.put("seId", status.getCategoryId());
					sd.insertOrThrow("TAtMeStatus", null, values);
				}
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (sd != null) {
				sd.close();
			}
		}
		return true;
	}

    /**
     * Same paging and header rules as loadMyStatus, over TFriendStatus with update-time key 3.
     */
    public final List loadFriendStatus(int loginUid, int pageIndex, int pageSize) {
		List friendStatusList = new ArrayList();
		Cursor c = null;
		SQLiteDatabase sd = null;
		int pageNo = pageIndex;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select * from "
					+ "TFriendStatus"
					+ " where loginUid=" + loginUid
					+ " order by seId desc limit " + pageSize
							+ " offset " + (pageNo - 1) * pageSize, null);
			int totalFriendStatus = countFriendStatus(loginUid);
			if (c.getCount()>0 && pageNo == 1) {
				ReadItem item = newStatusForUser(getUpdateTime(3));
				item.setTotal(totalFriendStatus);
				item.setPageNo(pageNo);
				friendStatusList.add(item);
			} else if(c.getCount()>0 || pageNo != 1){
				if (c.getCount()<=0) {
					ReadItem item = newStatusForUser(getUpdateTime(3));
					item.setTotal(totalFriendStatus);
					item.setPageNo(pageNo);
					friendStatusList.add(item);
				}
			} else {
				return friendStatusList;
			}
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				friendStatusList.add(NovelMapper.mapNovel(c, totalFriendStatus, pageNo));
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return friendStatusList;
	}

    /**
     * Same insert-if-absent rules as saveMyStatus, for TFriendStatus.
     */
    public final boolean saveFriendStatus(int loginUid, List friendStatusList) {
		SQLiteDatabase sd = null;
		if (friendStatusList == null) {
			return true;
		}
		try {
			sd = openDatabase();
			ContentValues values = null;
			ReadItem status = null;
			for (Iterator i = friendStatusList.iterator(); i.hasNext();) {
				status = (ReadItem) i.next();
				values = toStatusValues(status, loginUid);
				if (!exists("TFriendStatus", "seId", status.getCategoryId())) {
					values.put("seId", status.getCategoryId());
					sd.insertOrThrow("TFriendStatus", null, values);
				}
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (sd != null) {
				sd.close();
			}
		}
		return true;
	}

   
    /**
     * Same paging and header rules as loadMyStatus, over THallStatus with update-time key 4.
     */
    public final List loadHallStatus(int loginUid, int pageIndex, int pageSize) {
		List hallStatusList = new ArrayList();
		Cursor c = null;
		SQLiteDatabase sd = null;
		int pageNo = pageIndex;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select * from "
					+ "THallStatus"
					+ " where loginUid=" + loginUid
					+ " order by seId desc limit " + pageSize
							+ " offset " + (pageNo - 1) * pageSize, null);
			int totalhallStatus = countHallStatus(loginUid);
			if (c.getCount()>0 && pageNo == 1) {
				ReadItem item = newStatusForUser(getUpdateTime(4));
				item.setTotal(totalhallStatus);
				item.setPageNo(pageNo);
				hallStatusList.add(item);
			} else if(c.getCount()>0 || pageNo != 1){
				if (c.getCount()<=0) {
					ReadItem item = newStatusForUser(getUpdateTime(4));
					item.setTotal(totalhallStatus);
					item.setPageNo(pageNo);
					hallStatusList.add(item);
				}
			} else {
				return hallStatusList;
			}
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				hallStatusList.add(NovelMapper.mapNovel(c, totalhallStatus, pageNo));
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return hallStatusList;
	}

    /**
     * Same insert-if-absent rules as saveMyStatus, for THallStatus.
     */
    public final boolean saveHallStatus(int loginUid, List hallStatusList) {
		SQLiteDatabase sd = null;
		if (hallStatusList == null) {
			return true;
		}
		try {
			sd = openDatabase();
			ContentValues values = null;
			ReadItem status = null;
			for (Iterator i = hallStatusList.iterator(); i.hasNext();) {
				status = (ReadItem) i.next();
				values = toStatusValues(status, loginUid);
				if (!exists("THallStatus", "seId", status.getCategoryId())) {
					values.put("seId", status.getCategoryId());
					sd.insertOrThrow("THallStatus", null, values);
				}
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (sd != null) {
				sd.close();
			}
		}
		return true;
	}

    /**
     * Uses the same offset arithmetic and header rules as loadMyStatus, over THallEvent with
     * update-time key 6. Rows are mapped by mapNovelSummary instead of mapNovel.
     */
    public final List loadHallEvent(int loginUid, int pageIndex, int pageSize) {
		List hallEventList = new ArrayList();
		Cursor c = null;
		SQLiteDatabase sd = null;
		int pageNo = pageIndex;
		try {
			sd = openDatabase();
			// There is no ORDER BY here, so SQL fixes no row order; which rows fall on a given
			// page follows whatever order SQLite returns.
			c = sd.rawQuery("select * from "
					+ "THallEvent"
					+ " where loginUid=" + loginUid
					+ " limit " + pageSize
							+ " offset " + (pageNo - 1) * pageSize, null);
			int totalHallEvent = countHallEvent(loginUid);
			if (c.getCount()>0 && pageNo == 1) {
				ReadItem item = newStatusForUser(getUpdateTime(6));
				item.setTotal(totalHallEvent);
				item.setPageNo(pageNo);
				hallEventList.add(item);
			} else if(c.getCount()>0 || pageNo != 1){
				if (c.getCount()<=0) {
					ReadItem item = newStatusForUser(getUpdateTime(6));
					item.setTotal(totalHallEvent);
					item.setPageNo(pageNo);
					hallEventList.add(item);
				}
			} else {
				return hallEventList;
			}
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				hallEventList.add(NovelMapper.mapNovelSummary(c, totalHallEvent, pageNo));
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return hallEventList;
	}

    /**
     * Inserts only the events that existsRecord does not find for this user. Matching rows are
     * left unchanged, unlike saveFriendEvent, which overwrites them. A null list returns true, and
     * an exception stops the loop and returns false, keeping earlier inserts.
     */
    public final boolean saveHallEvent(int loginUid, List hallEventList) {
		SQLiteDatabase sd = null;
		if (hallEventList == null) {
			return true;
		}
		try {
			sd = openDatabase();
			ContentValues values = null;
			ReadItem event = null;
			for (Iterator i = hallEventList.iterator(); i.hasNext();) {
				event = (ReadItem) i.next();
				values = toEventValues(event, loginUid);
				// existsRecord opens its own connection for each item and reports false on error,
				// so a failed check leads to an insert.
				if (!existsRecord("THallEvent", event, loginUid)) {
					sd.insertOrThrow("THallEvent", null, values);
				}
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (sd != null) {
				sd.close();
			}
		}
		return true;
	}

    /**
     * Same paging and header rules as loadHallEvent, over TFriendEvent with update-time key 5,
     * again with no ORDER BY.
     */
    public final List loadFriendEvent(int loginUid, int pageIndex, int pageSize) {
		List friendEventList = new ArrayList();
		Cursor c = null;
		SQLiteDatabase sd = null;
		int pageNo = pageIndex;
		try {
			sd = openDatabase();
			c = sd.rawQuery("select * from "
					+ "TFriendEvent"
					+ " where loginUid=" + loginUid
					+ " limit " + pageSize
							+ " offset " + (pageNo - 1) * pageSize, null);
			int totalFriendEvent = countFriendEvent(loginUid);
			if (c.getCount()>0 && pageNo == 1) {
				ReadItem item = newStatusForUser(getUpdateTime(5));
				item.setTotal(totalFriendEvent);
				item.setPageNo(pageNo);
				friendEventList.add(item);
			} else if(c.getCount()>0 || pageNo != 1){
				if (c.getCount()<=0) {
					ReadItem item = newStatusForUser(getUpdateTime(5));
					item.setTotal(totalFriendEvent);
					item.setPageNo(pageNo);
					friendEventList.add(item);
				}
			} else {
				return friendEventList;
			}
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				friendEventList.add(NovelMapper.mapNovelSummary(c, totalFriendEvent, pageNo));
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
		}
		return friendEventList;
	}

    /**
     * Inserts new friend events and refreshes those already stored. Null-list and exception
     * handling are the same as in saveHallEvent.
     */
    public final boolean saveFriendEvent(int loginUid, List friendEventList) {
		SQLiteDatabase sd = null;
		if (friendEventList == null) {
			return true;
		}
		try {
			sd = openDatabase();
			ContentValues values = null;
			ReadItem event = null;
			for (Iterator i = friendEventList.iterator(); i.hasNext();) {
				event = (ReadItem) i.next();
				values = toEventValues(event, loginUid);
				if (!existsRecord("TFriendEvent", event, loginUid)) {
					sd.insertOrThrow("TFriendEvent", null, values);
				} else {
					// Overwrites every matching row with the new values. The match columns receive
					// the values they already hold, so the real changes are to the name, image,
					// eventUrl, source and categoryId columns.
					sd.update("TFriendEvent", values, EVENT_MATCH, eventMatchArgs(event, loginUid));
				}
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (sd != null) {
				sd.close();
			}
		}
		return true;
	}

}
