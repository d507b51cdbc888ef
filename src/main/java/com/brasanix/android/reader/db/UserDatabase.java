/*
 * Stores registered-user credentials in UserReg and per-login friend lists in UserFriends, both in
 * the shared database. Reads map rows by column position into BookFile and ReaderSettings objects,
 * so the column order in the CREATE statements must match the indexes used there. Saves choose
 * insert or update per uid after a separate exists check, and each save opens its own connection.
 * Friend pages combine a paged query with a total count from countFriends.
 */
package com.brasanix.android.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brasanix.android.reader.ui.model.BookFile;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserDatabase
    extends BaseDatabase
{

    private static UserDatabase instance;

    private UserDatabase(Context context)
    {
        super(context);
        SQLiteDatabase sqlitedatabase = null;
        try {
            sqlitedatabase = openDatabase();
            // Column positions matter: getFriendsPage reads uid at 0 through userFanNun at 10 and
            // skips loginUid at 9.
            sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS UserFriends(uid INTEGER PRIMARY KEY,userName TEXT,userGender TEXT,userAge TEXT,userCity TEXT,userImage TEXT,userMood TEXT,isFollowed INTEGER,isFriend INTEGER,loginUid INTEGER,userFanNun INTEGER);");
            sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS UserReg(uid INTEGER PRIMARY KEY,userName TEXT,userPwd TEXT);");
        } finally {
            sqlitedatabase.close();
        }
    }

    /**
     * Counts the friend rows stored under loginUid, returning 0 when there are none or on any
     * error. Its result fills in the total on every page entry.
     */
    private int countFriends(int loginUid)
    {
    	SQLiteDatabase sqlitedatabase = null;
    	Cursor cursor = null;

        try {
			sqlitedatabase = openDatabase();
			cursor = sqlitedatabase.rawQuery((new StringBuilder()).append("select count(*) from UserFriends where loginUid=").append(loginUid).toString(), null);

		    if(cursor.moveToFirst())
		        return cursor.getInt(0);
		    return 0;	
		} catch (Exception e) {

		} finally {
		    if(cursor != null)
		        cursor.close();
		    if(sqlitedatabase != null)
		        sqlitedatabase.close();	
		}
		return 0;
       	
    }

    /**
     * The first call builds the instance and its tables; the context passed to later calls is
     * ignored.
     */
    public static UserDatabase getInstance(Context context)
    {
        if(instance == null)
            instance = new UserDatabase(context);
        return instance;
    }

    /**
     * Each UserReg row becomes a BookFile holding uid, name and password. If the read fails
     * partway, the rows mapped so far are still returned.
     */
    public final List getAllUsers()
    {
        SQLiteDatabase sqlitedatabase = null;
    	Cursor cursor = null;
        List userList = new ArrayList();

        try {
			sqlitedatabase = openDatabase();
			cursor = sqlitedatabase.rawQuery("select * from UserReg", null);

			for(int i = 0; i < cursor.getCount(); i++)
			    {
			        cursor.moveToPosition(i);
			        BookFile userInfo = new BookFile();
			        userInfo.setUid(cursor.getInt(0));
			        userInfo.setUserName(cursor.getString(1));
			        userInfo.setUserPwd(cursor.getString(2));
			        userList.add(userInfo);
			    
			    }
			    
			return userList;
		} catch (Exception e) {
		} finally {
		    if(cursor != null)
		        cursor.close();
		    if(sqlitedatabase != null)
		        sqlitedatabase.close();	
		}
		return userList;        
    }

    public final List getFriendsPage(int loginUid, int page, int pageSize)
    {
        List friendList = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase sqlitedatabase = null;
        try {
			sqlitedatabase = openDatabase();
			// Pages count from 1: page 3 with pageSize 20 gives limit 20 offset 40, which is rows
			// 41 to 60.
			cursor = sqlitedatabase.rawQuery((new StringBuilder()).append("select * from UserFriends where loginUid=").append(loginUid).append(" limit ").append(pageSize).append(" offset ").append((page - 1) * pageSize).toString(), null);
		
			// The count runs on its own connection while this cursor is open, and its value is
			// copied into every returned entry.
			int friendCount = countFriends(loginUid);
		
			for(int i = 0; i < cursor.getCount(); i++)
			{
			    cursor.moveToPosition(i);
			    ReaderSettings friend = new ReaderSettings();
			    friend.setUid(cursor.getInt(0));
			    friend.setUserName(cursor.getString(1));
			    friend.setUserGender(cursor.getString(2));
			    friend.setUserAge(cursor.getString(3));
			    friend.setUserCity(cursor.getString(4));
			    friend.setUserImage(cursor.getString(5));
			    friend.setUserMood(cursor.getString(6));
			    // A stored 1 means true; any other value reads as false.
			    friend.setFollowed(cursor.getInt(7) == 1);
			    friend.setFriend(cursor.getInt(8) == 1);
			    friend.setUserFanNum(cursor.getInt(10));
			    friend.setTotalFriends(friendCount);
			    friend.setPage(page);
			    friend.setLoaded(true);
			    friendList.add(friend);
			}

		} catch (Exception e) {

		} finally {
		    if(cursor != null)
		        cursor.close();
		    if(sqlitedatabase != null)
		        sqlitedatabase.close();	
		}
		return friendList;
    }

    /**
     * No transaction wraps the loop, so when one friend fails, the earlier ones stay saved, the
     * rest are skipped and false is returned. A null list returns true.
     */
    public final boolean saveFriends(int loginUid, List friends)
    {
        boolean flag = true;
        SQLiteDatabase sqlitedatabase = null;
        
        if(friends == null)
            return flag;
        try {
			sqlitedatabase = openDatabase();
			Iterator iterator = friends.iterator();
			boolean exists;
			// The loop runs until the iterator is exhausted; continue after an insert skips the
			// update.
			do
			{
			    if(!iterator.hasNext())
			        break;
			    ReaderSettings register = (ReaderSettings)iterator.next();
			    ContentValues values = new ContentValues();
			    values.put("uid", Integer.valueOf(register.getUid()));
			    values.put("userName", register.getUserName());
			    values.put("userGender", register.getUserGender());
			    values.put("userAge", register.getUserAge());
			    values.put("userCity", register.getUserCity());
			    values.put("userImage", register.getUserImage());
			    values.put("userMood", register.getUserMood());
			    values.put("isFollowed", Integer.valueOf(register.isFollowed() ? 1 : 0));
			    values.put("isFriend", Integer.valueOf(register.isFriend() ? 1 : 0));
			    values.put("loginUid", Integer.valueOf(loginUid));
			    values.put("userFanNun", Integer.valueOf(register.getUserFanNum()));
			    // Rows are matched by uid alone across all logins, so a friend already stored
			    // under another login is updated and moved to this loginUid.
			    exists = exists("UserFriends", "uid", register.getUid());
			    if(!exists)
			    {
			        values.put("uid", Integer.valueOf(register.getUid()));
			        sqlitedatabase.insertOrThrow("UserFriends", null, values);
			        continue;
			    }
			    sqlitedatabase.update("UserFriends", values, (new StringBuilder()).append("uid=").append(register.getUid()).toString(), null);
			} while(true);
		} catch (Exception e) {
			flag = false;
		} finally {
		    if(sqlitedatabase != null)
		        sqlitedatabase.close();
		}
        return flag;
    }

    /**
     * Upserts one UserReg row by uid. A null argument returns true with nothing written, and any
     * error returns false.
     */
    public final boolean saveUser(BookFile userInfo)
    {

        boolean flag = true;
        SQLiteDatabase sqlitedatabase = null;
        try {
            if(userInfo == null)
                return flag;
			sqlitedatabase = openDatabase();
			ContentValues values = new ContentValues();
			values.put("userName", userInfo.getUserName());
			values.put("userPwd", userInfo.getUserPwd());
			
			if(!exists("UserReg", "uid", userInfo.getUid()))
			{
			    values.put("uid", Integer.valueOf(userInfo.getUid()));
			    sqlitedatabase.insertOrThrow("UserReg", null, values);
			} else
			{
			    sqlitedatabase.update("UserReg", values, (new StringBuilder()).append("uid=").append(userInfo.getUid()).toString(), null);
			}
			return flag;
		} catch (Exception e) {
			flag = false;
		} finally {
		    if(sqlitedatabase != null)
		        sqlitedatabase.close();
		}

        return flag;
    }
}
