/*
 * Keeps one application-info record in the TAppInfo table of the shared database. The constructor
 * first runs the base table setup and then creates TAppInfo, and getInstance hands out a single
 * instance. getAppInfo reads the row whose appId is -2. saveAppInfo inserts or updates a row keyed
 * by the record's own appId, after checking for that row through the base exists method on a
 * separate connection.
 */
package com.brasanix.android.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brasanix.android.reader.ui.model.AppInfo;

public final class AppInfoDatabase extends BaseDatabase
{

    /**
     * Created by the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static AppInfoDatabase instance;

    private AppInfoDatabase(Context context)
    {
        super(context);
        SQLiteDatabase database = null;
        try {
			database = openDatabase();
            database.execSQL("CREATE TABLE IF NOT EXISTS TAppInfo(appId INTEGER PRIMARY KEY,appDesc TEXT,downloadUrl TEXT,appSize TEXT,updateTime TEXT,appVersion TEXT,clientId INTEGER);");

		} finally {
            database.close();			
		}
        
    }
    
    public static AppInfoDatabase getInstance(Context context)
    {
        if(instance == null)
            instance = new AppInfoDatabase(context);
        return instance;
    }

    public final AppInfo getAppInfo()
    {
    	AppInfo appInfo = null;
    	SQLiteDatabase database = null;
    	Cursor cursor = null;

    	try {
			database = openDatabase();
		    // Only the row with appId -2 is read; when there is no such row, or the query fails,
		    // the method returns null.
		    cursor = database.rawQuery((new StringBuilder()).append("select * from TAppInfo where appId=").append(-2).toString(), null);
		    if(cursor.getCount() > 0)
		    {
		        cursor.moveToPosition(0);
		        appInfo = new AppInfo();
		        appInfo.setAppId(cursor.getInt(0));
		        appInfo.setAppDesc(cursor.getString(1));
		        appInfo.setDownloadUrl(cursor.getString(2));
		        appInfo.setAppSize(cursor.getString(3));
		        appInfo.setUpdateTime(cursor.getString(4));
		        appInfo.setAppVersion(cursor.getString(5));
		        appInfo.setClientId(cursor.getInt(6));
		    }
		
		} catch (Exception exception) {
		} finally {
		    if(cursor != null)
		        cursor.close();
		    if(database != null)
		        database.close();	
		}
        
        return appInfo;
    }

    public final boolean saveAppInfo(AppInfo appInfo)
    {
        boolean flag = true;
        SQLiteDatabase sqlitedatabase = null;
        try {
			sqlitedatabase = openDatabase();

			ContentValues values = new ContentValues();
			values.put("appDesc", appInfo.getAppDesc());
			// The stored URL is the base URL and the path joined with nothing in between, so any
			// separator must already be part of one of them.
			values.put("downloadUrl", (new StringBuilder()).append(appInfo.getDownloadBaseUrl()).append(appInfo.getDownloadPath()).toString());
			values.put("appSize", appInfo.getAppSize());
			values.put("updateTime", appInfo.getUpdateTime());
			values.put("appVersion", appInfo.getAppVersion());
			values.put("clientId", Integer.valueOf(appInfo.getClientId()));
			if(!exists("TAppInfo", "appId", appInfo.getAppId()))
			{
			    values.put("appId", Integer.valueOf(appInfo.getAppId()));
			    sqlitedatabase.insertOrThrow("TAppInfo", null, values);
			} else
			{
			    // An existing row has every column except appId overwritten; an error in either
			    // branch makes the method return false.
			    sqlitedatabase.update("TAppInfo", values, (new StringBuilder()).append("appId=").append(appInfo.getAppId()).toString(), null);
			}
			
		} catch (Exception e) {
			flag = false;
		} finally {
		    if(sqlitedatabase != null)
		        sqlitedatabase.close();
		}

        return flag;
    }
}
