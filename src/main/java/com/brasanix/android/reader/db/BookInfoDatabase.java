/*
 * Keeps per-book chapter lists in the BookInfo table of the shared database. The constructor adds
 * the table after the base setup, and getInstance holds a single instance. saveChapters writes a
 * whole list in one transaction and is guarded by the static importing flag, so a call that
 * overlaps a running save skips its list. The read methods return an empty list, zero, false or
 * null when nothing matches or a query fails.
 */
package com.brasanix.android.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brasanix.android.reader.db.cursor.RecordMapper;
import com.brasanix.android.reader.ui.model.PageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BookInfoDatabase extends BaseDatabase
{
    private static BookInfoDatabase instance;
	/**
	 * True while saveChapters is writing; a call that finds it set returns true at once without
	 * storing anything. It is reset in saveChapters' finally block.
	 */
	public static boolean importing = false; 

    private BookInfoDatabase(Context context)
    {
        super(context);
        SQLiteDatabase database = null;
        try {
        	database = openDatabase();
            // The table declares no key, so saving the same bookId and chapterId twice stores two
            // rows; hasChapter only reports whether any match exists.
            database.execSQL("CREATE TABLE IF NOT EXISTS BookInfo(bookId INTEGER,chapterId INTEGER,chapterName TEXT);");
        } finally {
        	database.close();
        }
    }

    public static BookInfoDatabase getInstance(Context context)
    {
        if(instance == null)
            instance = new BookInfoDatabase(context);
        return instance;
    }

    public final List getChapters(int bookId)
    {
        List chapterList = new ArrayList();
        SQLiteDatabase database = null;
    	Cursor cursor = null;

        try {
        	database = openDatabase();
		    // Rows come back sorted by chapterId, and RecordMapper.mapSection maps each one before
		    // it is added. If an error occurs partway, the chapters read so far are returned.
		    cursor = database.rawQuery((new StringBuilder()).append("select * from BookInfo where bookId=").append(bookId).append(" order by chapterId").toString(), null);

		    for(; cursor.moveToNext(); chapterList.add(RecordMapper.mapSection(cursor)))
		       ;
		} catch (Exception exception) {
		} finally {
		    if(cursor != null)
		        cursor.close();
		    if(database != null)
		        database.close();
			
		}
		return chapterList;
    }

    public final boolean hasChapter(int bookId, int chapterId)
    {
    	SQLiteDatabase database = null;
    	Cursor cursor = null;
        boolean flag = false;
        
        try {
			database = openDatabase();
		    cursor = database.query("BookInfo", null, (new StringBuilder()).append("bookId=").append(bookId).append(" and chapterId=").append(chapterId).toString(), null, null, null, null);
		    flag = cursor.getCount() > 0;
		} catch (Exception exception) {
			flag = false;
		} finally {
			 if(cursor != null)
			        cursor.close();
			    if(database != null)
			        database.close();			
		}

        return  flag;     
    
    }

    public final boolean saveChapters(List list)
    {
        boolean flag = true;
        SQLiteDatabase database = null;

        // A null list counts as success and leaves the importing flag untouched.
        if(list == null)
            return flag;
        // 如果有导入章节
        if(importing == true){
        	return flag;
        }else{
        	importing = true;
        }
        
        try {
        	
            database = openDatabase();
            // Because the inserts share one transaction, a single failed insert rolls back every
            // chapter from this list.
            database.beginTransaction();

            for(Iterator iterator = list.iterator(); iterator.hasNext(); )
            {
                PageInfo pageInfo = (PageInfo)iterator.next();
                ContentValues values = new ContentValues();
                values.put("bookId", Integer.valueOf(pageInfo.getBookId()));
                values.put("chapterId", Integer.valueOf(pageInfo.getChapterId()));
                values.put("chapterName", pageInfo.getChapterName());
                database.insertOrThrow("BookInfo", null, values);
            }

		    // The transaction is marked successful only when every insert succeeds, and it is
		    // ended in finally before the handle is closed.
		    database.setTransactionSuccessful();
		} catch (Exception e) {
			flag = false;
		} finally {
		    if(database != null) {
		        // endTransaction is needed only if beginTransaction ran; without
		        // setTransactionSuccessful it rolls the inserts back.
		        if (database.inTransaction())
		            database.endTransaction();
		        database.close();
		    }
		    importing = false;
		}

        return flag;
    }

    public final int getChapterCount(int bookId)
    {
        SQLiteDatabase database = null;
    	Cursor cursor = null;

        try {
			database = openDatabase();
			// count(*) yields one row for any successful query; 0 is returned for an unknown book
			// as well as for a failed query.
			cursor = database.rawQuery((new StringBuilder()).append("select count(*) from BookInfo where bookId=").append(bookId).toString(), null);
		    if(cursor.moveToFirst())
		        return cursor.getInt(0);
		    return 0;
		} catch (Exception exception) {
		} finally {
			 if(cursor != null)
			        cursor.close();
			    if(database != null)
			        database.close();		
		}
        
        return  0;
    }

    public final PageInfo getChapter(int bookId, int chapterId)
    {
        SQLiteDatabase database = null;
    	Cursor cursor = null;

        try {
			database = openDatabase();
		    // Only the first matching row is mapped; null is returned when no row matches or on
		    // error.
		    cursor = database.rawQuery((new StringBuilder()).append("select * from BookInfo where bookId=").append(bookId).append(" and chapterId=").append(chapterId).toString(), null);
		    if(cursor.moveToNext())
		        return RecordMapper.mapSection(cursor);
	
		} catch (Exception e) {
		} finally {
		    if(cursor != null)
		        cursor.close();
		    if(database != null)
		        database.close();
			
		}
		return null;
        		
    }
        

}
