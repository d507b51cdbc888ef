/*
 * Base of the reader's SQLite stores; the constructor creates the version and LastUpdateTime
 * tables before any subclass adds its own. checkDbVersion compares the stored version string with
 * the app's version resource. When they differ, or no version is stored, it runs the column-adding
 * probes for bookmarks and download profiles and then records the new version. It also offers
 * keyed last-update-time storage and a generic row-existence check that subclasses use to choose
 * between insert and update.
 */
package com.brasanix.android.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brasanix.android.reader.R;

import java.util.Calendar;

/**
 * Base for every store here. All subclasses share the one "brasanix.db" file and open a new
 * connection for each call.
 */
public abstract class BaseDatabase
{

    /**
     * Used to open the database and read string resources.
     */
    private Context context;

    protected BaseDatabase(Context context)
    {
        super();
        this.context = null;
        SQLiteDatabase database = null;
        // Must be set before the openDatabase call below, which reads it.
        this.context = context;
        try {
            database = openDatabase();
        	database.execSQL("CREATE TABLE IF NOT EXISTS table_version(version_num TEXT PRIMARY KEY, update_time LONG);");
            database.execSQL("CREATE TABLE IF NOT EXISTS LastUpdateTime(timeId INTEGER PRIMARY KEY,time TEXT);");
        } finally {
        	database.close();
        }
        
    }

	/**
	 * Writes the version on a fresh connection of its own, not through the database argument. When
	 * updating, the null where clause rewrites every row of table_version. Errors are only logged.
	 */
	private void writeDbVersion(SQLiteDatabase database, boolean isInsert, String version)
	{
	    SQLiteDatabase sqlitedatabase = database;
	    
	    try {
			sqlitedatabase = openDatabase();
			ContentValues values = new ContentValues();
			values.put("version_num", version);
			values.put("update_time", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
			
			if(isInsert)
			    sqlitedatabase.insertOrThrow("table_version", null, values);
			else
			    sqlitedatabase.update("table_version", values, null, null);
		
		} catch (Exception exception) {
			Log.e(	UserDataStore.class.getName(),(new StringBuilder()).append("updateDBVersion Error: ").append(exception.getMessage()).toString());
		} finally {
			if(sqlitedatabase != null)
			    sqlitedatabase.close();
		}
		
	}

	private void upgradeTables(SQLiteDatabase database)
	{
		localBookMarkDbUpdate(database);
	    bookDownloadProfileDbUpdate(database);
	    
	}

    /**
     * The caller's handle must be open, and only the first row of table_version is compared.
     * Example: a stored "1.0" against a current "1.1" updates the row, while an empty table leads
     * to an insert; in both cases the probes run first.
     */
    protected final void checkDbVersion(SQLiteDatabase database)
    {
        String currentVersion = context.getString(R.string.app_version);
        boolean update = false;
        boolean isInsert = false;
        Cursor cursor = database.query("table_version", null, null, null, null, null, null);
        
        if(cursor.moveToNext()){
        	if(cursor.getString(0).equals(currentVersion)){
        		update = false;//无更新
        	}else{
        		update = true;
        	}
        }
        else
        {
            update = true;
            isInsert = true;
        }

        if(update){
        	upgradeTables(database);
        	writeDbVersion(database, isInsert, currentVersion);
        }
    
    }

    /**
     * Upserts the time string for timeId: an unknown id inserts a row, and a known one has its
     * time replaced. Returns false on any error.
     */
    public final boolean saveUpdateTime(int timeId, String time)
    {
        boolean flag = true;
        SQLiteDatabase sqlitedatabase = null;
		try {
			sqlitedatabase = openDatabase();
			ContentValues values = new ContentValues();
			values.put("time", time);
			if(!exists("LastUpdateTime", "timeId", timeId)){
				values.put("timeId", Integer.valueOf(timeId));
				sqlitedatabase.insertOrThrow("LastUpdateTime", null, values);
			}else{
				sqlitedatabase.update("LastUpdateTime", values, "timeId=" + timeId, null);
			}
			
		} catch (Exception e) {
			flag = false;
		} finally {
		    if(sqlitedatabase != null)
		        sqlitedatabase.close();
		}

        return flag;
    }

    /**
     * The where clause is written as key=value with the number spelled out, so key must be a
     * column name. A query error also returns false, so false does not prove that the row is
     * absent.
     */
    public final boolean exists(String table, String key, long value)
    {
        SQLiteDatabase sqlitedatabase = null;
    	Cursor cursor = null;
        boolean exists = false;
    	
	    try {
			sqlitedatabase = openDatabase();
			cursor = sqlitedatabase.query(table, null, (new StringBuilder()).append(key).append("=").append(value).toString(), null, null, null, null);
		    exists = cursor.getCount() > 0;
		} catch (Exception e) {
		    exists = false;
		} finally {
		     if(cursor != null)
			        cursor.close();
			    if(sqlitedatabase != null)
			        sqlitedatabase.close();
		}

        return exists;
    }

    protected final SQLiteDatabase openDatabase()
    {
        // Mode 0 is Context.MODE_PRIVATE; each call returns a new handle that the caller must
        // close.
        return context.openOrCreateDatabase("brasanix.db", 0, null);
    }

    /**
     * Returns the second column of the matching row, or an empty string when no row matches or the
     * query fails.
     */
    public final String getUpdateTime(int timeId)
    {
        SQLiteDatabase database = null;
    	Cursor cursor = null;
        String updateTime = "";
    	try {
			database = openDatabase();
			cursor = database.rawQuery("select * from LastUpdateTime where timeId=" + timeId, null);

		    if(cursor != null && cursor.getCount() > 0)
		    {
		        cursor.moveToPosition(0);
		        updateTime = cursor.getString(1);
		    }
		
		} catch (Exception e) {
			updateTime = "";
		} finally {
	   		if(cursor != null)
	               cursor.close();
	        if(database != null)
	               database.close();
		}
        
        return updateTime;
    }
    
    /**
     * 试插一条临时书签记录，失败时给 local_book_mark 表补上 create_time 列
     */
    private void localBookMarkDbUpdate(SQLiteDatabase database){
		SQLiteDatabase sqlitedb = database;

		try
		{
		    // The passed handle is replaced by a fresh connection, which the finally block closes.
		    sqlitedb = openDatabase();
		    ContentValues contentvalues = new ContentValues();
		    contentvalues.put("id", Integer.valueOf(0));
		    contentvalues.put("book_name", "0");
		    contentvalues.put("chapter_id", Integer.valueOf(0));
		    contentvalues.put("chapter_position", Integer.valueOf(0));
		    contentvalues.put("book_mark_title", "0");
		    contentvalues.put("create_time", Integer.valueOf(0));
		    // If the table lacks create_time the insert throws and the catch adds the column; if
		    // the insert succeeds, the schema already has it.
		    sqlitedb.insertOrThrow("local_book_mark", null, contentvalues);
		    
		}
		catch(Exception exception)
		{
		    exception.printStackTrace();
		    Log.e(getClass().getName(), (new StringBuilder()).append("addLocalBookMark error: ").append(exception.getMessage()).toString());
		    try{sqlitedb.execSQL("ALTER TABLE local_book_mark ADD COLUMN create_time LONG;");}
		    catch(SQLException e){e.printStackTrace();}
		
		}
		finally
		{
		    if(sqlitedb != null)
		    {
		    	// Removes the probe row with id 0 whether or not the insert worked, so any real
		    	// bookmark stored with id 0 is removed as well.
		    	sqlitedb.delete("local_book_mark", "id=0", null);
		        sqlitedb.close();
		    }
		}
    	
    }

    /**
     * 试插一条临时下载记录，失败时给 TAppDownloadProfiles 表补上 background 列
     */
    private void bookDownloadProfileDbUpdate(SQLiteDatabase database){
		SQLiteDatabase sqlitedb = null;
		
		try
		{
		    				        
		    ContentValues contentvalues = new ContentValues();
		    contentvalues.put("appId", Integer.valueOf(0));
		    contentvalues.put("appName", "0");
		    contentvalues.put("url", "0");
		    contentvalues.put("downloadSize", Integer.valueOf(0));
		    contentvalues.put("fileSize", Integer.valueOf(0));
		    contentvalues.put("speed", Integer.valueOf(0));
		    contentvalues.put("stopReq", Integer.valueOf(0));
		    contentvalues.put("status", Integer.valueOf(0));
		    contentvalues.put("appType", Integer.valueOf(0));
		    contentvalues.put("version", "0");
		    contentvalues.put("clientId", Integer.valueOf(0));
		    contentvalues.put("downloadTime", Integer.valueOf(0));
		    contentvalues.put("background", Integer.valueOf(0));
		    
		    sqlitedb = openDatabase();
		    
		    sqlitedb.insertOrThrow("TAppDownloadProfiles", null, contentvalues);
	        
		}
		catch(Exception exception)
		{
		    exception.printStackTrace();
		    Log.e("addOrUpdateAppDownloadProfile", exception.getMessage());
		    // Adds background only after the probe insert failed; an error here, for example
		    // because the column already exists, is only printed.
		    try{sqlitedb.execSQL("ALTER TABLE TAppDownloadProfiles ADD COLUMN background INTEGER;");}
		    catch(SQLException e){e.printStackTrace();}
		
		}
		finally
		{
		    if(sqlitedb != null)
		    {
		        // Deletes every row with appId 0, the probe's key, before closing.
		        sqlitedb.delete("TAppDownloadProfiles", "appId=0", null);
		        sqlitedb.close();
		    }
		}
    	
    }
    
}
