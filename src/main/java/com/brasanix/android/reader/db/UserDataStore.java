/*
 * Persists the reader app's user-side data in two stores. SQLite tables hold received and sent
 * private messages, queued outgoing statuses, user actions, two action dictionaries, rating
 * history, known users and download profiles. SharedPreferences hold the logged-in user's profile
 * and reading settings. Each database method calls openDatabase, runs its statements and closes
 * the cursor and database in finally. Add-or-update methods first call a private existence check,
 * which runs its own open and close cycle, and then insert or update. Failures are logged and
 * returned as false, 0, null or a list, not thrown.
 */
package com.brasanix.android.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.cache.IdGenerator;
import com.brasanix.android.reader.db.cursor.ItemMapper;
import com.brasanix.android.reader.ui.model.BookFile;
import com.brasanix.android.reader.ui.model.ChapterContent;
import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Which model getter feeds which column is fixed only by the ContentValues keys and cursor
 * positions inside each method, so the writer and readers of a table must be changed together.
 */
public class UserDataStore extends BaseDatabase {

  /**
   * Shared instance returned by getInstance and by the fallback in getInstanceForPackage; created
   * on first use and never reset.
   */
  private static UserDataStore instance = null;

  /**
   * Keys kept as fields; the other preference keys in this class are written as inline literals
   * and must match exactly between each setter and its getter.
   */
  private final String basicActionUpdateTimeKey = "LAST_BASIC_ACTION_UPDATE_TIME";
  private final String magicActionUpdateTimeKey = "LAST_MAGIC_ACTION_UPDATE_TIME";
  private final String cityInfoUpdateTimeKey = "LAST_CITY_INFO_UPDATE_TIME";
  private final String forceBouncePanelKey = "IS_FORCE_BOUNCE_PANEL";
  private final String bookDomainUrlKey = "BOOK_DOMAIN_URL";
  private final String voiceEnabledKey = "VOICE_ENABLED";

  /**
   * Preferences taken from FileUtil for the context given at construction; every setter below
   * commits through this object.
   */
  private SharedPreferences prefs = null;

  /**
   * Builds the shared store: besides loading preferences it creates nine tables with CREATE TABLE
   * IF NOT EXISTS, so running it on an existing database changes nothing, and a table that already
   * exists keeps its old columns even if a statement here is edited.
   */
  private UserDataStore(Context context) {
    super(context);
    prefs = FileUtil.getPrefs(context);
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      // The column order in these statements fixes the indexes used by positional readers such as
      // getSendBoxMsgPage, getQueuedStatuses, getLocalActions, getAllUsers and getBasicActions, so
      // columns added later belong at the end.
      String sql = "CREATE TABLE IF NOT EXISTS TAppDownloadProfiles" +
          "(appId INTEGER PRIMARY KEY,appName TEXT,url TEXT,downloadSize INTEGER,fileSize INTEGER," +
          "speed INTEGER,stopReq INTEGER,status INTEGER,appType INTEGER,version TEXT,clientId INTEGER,downloadTime LONG,background INTEGER);";
      db.execSQL(sql);

      sql = "CREATE TABLE IF NOT EXISTS RateObjectHistory" +
          "(objectId INTEGER,uid INTEGER,rateType INTEGER);";
      db.execSQL(sql);

      sql = "CREATE TABLE IF NOT EXISTS UserInfo" +
          "(uid INTEGER PRIMARY KEY,userName TEXT,nickName TEXT,email TEXT);";
      db.execSQL(sql);

      sql = "CREATE TABLE IF NOT EXISTS TUserCommunicationQueue" +
          "(ucqId INTEGER PRIMARY KEY,uid INTEGER,content TEXT,toUid INTEGER,toStatusId INTEGER,toAppId INTEGER,toLbsId INTEGER,communicationType INTEGER,actionId INTEGER,toUserName TEXT,photoId INTEGER,photoPath TEXT);";
      db.execSQL(sql);

      sql = "CREATE TABLE IF NOT EXISTS UserBasicActionDict" +
          "(ubaId INTEGER PRIMARY KEY,shortName TEXT,content TEXT);";
      db.execSQL(sql);
      sql = "CREATE TABLE IF NOT EXISTS UserMagicActionDict" +
          "(umaId INTEGER PRIMARY KEY,shortName TEXT,content TEXT,baseUrl TEXT,icon TEXT);";
      db.execSQL(sql);

      sql = "CREATE TABLE IF NOT EXISTS TUserPrivateMsg" +
          "(id INTEGER PRIMARY KEY,uid INTEGER,content TEXT,fromUserId INTEGER," +
          "fromUserName TEXT,time TEXT,icon TEXT,isRead INTEGER,sourceProId INTEGER,sourceName TEXT," +
          "sourceUrl TEXT,sourceCategoryId INTEGER,shareUrl TEXT,shareProductId INTEGER,shareCategoryId INTEGER," +
          "reserve TEXT);";
      db.execSQL(sql);
      sql = "CREATE TABLE IF NOT EXISTS UserActions" +
          "(id INTEGER PRIMARY KEY,uid INTEGER,actionId INTEGER,content TEXT," +
          "fromUserId INTEGER,fromUserName TEXT,time TEXT);";
      db.execSQL(sql);
      sql = "CREATE TABLE IF NOT EXISTS UserPrivateMsgSendBox" +
          "(id INTEGER PRIMARY KEY,uid INTEGER,content TEXT,toUserId INTEGER,toUserName TEXT,time LONG,icon TEXT);";
      db.execSQL(sql);
    } finally {
      db.close();
    }
  }

  /**
   * Used only by getInstanceForPackage: preferences come from the first argument and the database
   * helper from the second. No tables are created here, so queries rely on tables made earlier by
   * the one-argument constructor.
   */
  private UserDataStore(Context context, Context appContext) {
    super(appContext);
    prefs = FileUtil.getPrefs(context);
  }

  /**
   * True when the send box already has a row with this id; nextPrivateMsgId uses it to reject
   * generated ids. A failed query is logged and reported as false.
   */
  private boolean isSendBoxMsgExisted(int id) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.query("UserPrivateMsgSendBox", null, "id=" + id, null, null, null,
          null);
      boolean exist = false;

      if (cursor.getCount() > 0) {
        exist = true;
      }
      return exist;
    } catch (Exception e) {
      Log.e("isUserStatusPrivateMsgExisted", "isUserStatusPrivateMsgExisted error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  //-------------------------------------------------------------------
  // 用户私信
  //-------------------------------------------------------------------
  private int getSendBoxMsgCount(int uid) {

    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      // Counts every send-box row of the user; getSendBoxMsgPage attaches this total to each item
      // it builds. Returns 0 on failure or when no row comes back.
      cursor = db.rawQuery(
          "select count(*) from UserPrivateMsgSendBox where uid=" + uid, null);
      if (cursor.moveToFirst()) {
        return cursor.getInt(0);
      }
    } catch (Exception e) {
      Log.e("getUserPrivateMsgSendBoxCount", "getUserPrivateMsgSendBoxCount error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return 0;
  }

  /**
   * Creates the shared instance on the first call; afterwards the context argument is ignored and
   * the same object comes back, with preferences bound to the first caller's context.
   */
  public static UserDataStore getInstance(Context context) {
    if (instance == null) {
      instance = new UserDataStore(context);
    }
    return instance;
  }

  /**
   * Stores one action row keyed by the item's getTotalPages value. If that id already exists, the
   * insert is skipped, the stored row is left unchanged and the method still returns true; only an
   * exception gives false. The existence check runs its own openDatabase and close cycle after db
   * is opened here.
   */
  private boolean addUserAction(int uid, ChapterSummary userAction) {

    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      ContentValues v = new ContentValues();
      v.put("id", userAction.getTotalPages());
      v.put("uid", uid);
      v.put("actionId", userAction.getCurrentPage());
      v.put("content", userAction.getCoverUrl());
      v.put("fromUserId", userAction.getWordCount());
      v.put("fromUserName", userAction.getTitle2());
      v.put("time", userAction.getLabel2());
      if (!isUserActionExisted(userAction.getTotalPages())) {
        db.insertOrThrow("UserActions", null, v);
      }
      return true;
    } catch (Exception e) {
      Log.e("DButil", "add addUserAction error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;
  }

  // Uses the preferences of the com.brasanix.android package when it is installed.
  public static UserDataStore getInstanceForPackage(Context context) {
    // When the package is found, each call builds a new, unshared instance; the shared instance is
    // used only when the lookup throws.
    Context appContext;
    try {
      appContext = context.createPackageContext("com.brasanix.android", 0);
    } catch (PackageManager.NameNotFoundException e) {
      // Missing package: behaves like getInstance, reusing or creating the shared instance.
      if (instance == null) {
        instance = new UserDataStore(context);
      }
      return instance;
    }
    // The package context is passed first, so it supplies the preferences, while the caller's
    // context supplies the database.
    return new UserDataStore(appContext, context);
  }

  /**
   * Looks for a rateType 1 row for this object and user; addRateHistory writes only rateType 1, so
   * this is its duplicate check. A failed query counts as not rated.
   */
  private boolean isRateInHistory(int objectId, int uid) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.query("RateObjectHistory", null,
          "objectId=" + objectId + " and rateType=1 and uid=" + uid, null, null, null,
          null);

      boolean exist = false;
      if (cursor.getCount() > 0) {
        exist = true;
      }
      return exist;
    } catch (Exception e) {
      Log.e("isRateInHistory", "isRateInHistory error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Draws ids from IdGenerator until one is not used in the send box, so the id is free at the
   * moment of the last check; each attempt costs one query.
   */
  private int nextPrivateMsgId() {

    int id = IdGenerator.nextId();
    while (isSendBoxMsgExisted(id)) {
      id = IdGenerator.nextId();
    }
    return id;

  }

  /**
   * Returns an empty string when the key was never stored.
   */
  public final String getLastBasicActionUpdateTime() {

    return prefs.getString(basicActionUpdateTimeKey, "");

  }

  /**
   * Existence check on UserInfo by uid; a failed query is reported as false.
   */
  private boolean isUserExisted(int uid) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.query("UserInfo", null, "uid=" + uid, null, null, null, null);

      boolean exist = false;
      if (cursor.getCount() > 0) {
        exist = true;
      }
      return exist;
    } catch (Exception e) {
      Log.e("IsUserExisted", "is user existed error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return false;
  }

  /**
   * Checks the queue table for a ucqId; addStatusInQueue loops on it to find a free id.
   */
  private boolean isUserStatusExisted(int ucqId) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.query("TUserCommunicationQueue", null, "ucqId=" + ucqId, null, null,
          null, null);
      boolean exist = false;

      if (cursor.getCount() > 0) {
        exist = true;
      }
      return exist;
    } catch (Exception e) {
      Log.e("isUserStatusExisted", "isUserStatusExisted error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Unlike most existence checks here, a failed query returns true, so addOrUpdateBasicAction then
   * goes to its update branch rather than inserting.
   */
  private boolean isBasicActionExisted(int ubaId) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.rawQuery("select * from UserBasicActionDict where ubaId=" + ubaId,
          null);
      if (cursor.getCount() > 0) {
        return true;
      } else {
        return false;
      }
    } catch (Exception e) {
      Log.e("isBasicActionExisted", "isBasicActionExisted error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return true;
  }

  /**
   * Like isBasicActionExisted, a failure returns true, which steers addOrUpdateMagicAction to the
   * update branch.
   */
  private boolean isMagicActionExisted(int umaId) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.rawQuery("select * from UserMagicActionDict where umaId=" + umaId,
          null);
      if (cursor.getCount() > 0) {
        return true;
      } else {
        return false;
      }
    } catch (Exception e) {
      Log.e("isMagicActionExisted", "isMagicActionExisted error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return true;
  }

  /**
   * Checks TUserPrivateMsg for the id and logs the result at info level; false on error, which
   * sends addUserPrivateMsg to its insert branch.
   */
  private boolean isPrivateMsgExisted(int id) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.query("TUserPrivateMsg", null, "id=" + id, null, null, null, null);
      boolean exist = false;
      if (cursor.getCount() > 0) {
        exist = true;
      }
      Log.i("isUserPrivateMsgExisted", "existed=" + exist);
      return exist;
    } catch (Exception e) {
      Log.e("isUserPrivateMsgExisted", "isUserPrivateMsgExisted error id=" + id);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Rewrites each item's coverUrl in place, replacing the (#A#) marker with the item's title2 and
   * (#B#) with a fixed literal, then stores the item and collects its id. Items must be
   * ChapterSummary with non-null coverUrl and title2, or the cast or String.replace throws out of
   * this method. The result ends with a comma: ids 5 and 9 give "5,9,", an empty list gives "". An
   * id is appended even when addUserAction returned false.
   */
  public final String addUserActions(int uid, List userActionList) {
    StringBuffer actionIds = new StringBuffer();

    for (int i = 0; i < userActionList.size(); i++) {

      ChapterSummary ua = (ChapterSummary) userActionList.get(i);
      ua.setCoverUrl(ua.getCoverUrl().replace("(#A#)", ua.getTitle2()).replace("(#B#)",
          "你"));
      // The caller's list items keep the substituted text, because the same instances are modified
      // and then stored.
      addUserAction(uid, (ChapterSummary) userActionList.get(i));
      actionIds.append(((ChapterSummary) userActionList.get(i)).getTotalPages()).append(
          ",");
    }
    return actionIds.toString();

  }

  /**
   * Total stored messages for the user whatever their isRead value; 0 on failure.
   */
  private int getPrivateMsgCount(int uid) {

    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.rawQuery(
          "select count(*) from TUserPrivateMsg where uid=" + uid, null);
      if (cursor.moveToFirst()) {
        return cursor.getInt(0);
      }
    } catch (Exception e) {
      Log.e("DButil", "get UserPrivateMsg count error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return 0;
  }

  /**
   * Checks UserActions by id; false on error lets addUserAction attempt the insert.
   */
  private boolean isUserActionExisted(int id) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.query("UserActions", null, "id=" + id, null, null, null, null);
      boolean exist = false;

      if (cursor.getCount() > 0) {
        exist = true;
      }
      return exist;
    } catch (Exception e) {
      Log.e("isUserActionExisted", "isUserActionExisted error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Returns one page of the user's received messages, highest id first. Each row is mapped by
   * ItemMapper.mapNovelInfo together with the user's total message count. Pages are numbered from
   * 1.
   */
  public final List getPrivateMsgPage(int uid, int currentPage, int pageSize) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    List privateMsgList = new ArrayList();
    // The count is taken in its own open and close cycle before the page query, so a write in
    // between can make it differ from what the page shows.
    int msgCount = getPrivateMsgCount(uid);
    try {
      db = openDatabase();
      // Offset is (currentPage - 1) * pageSize: page 3 with size 10 gives limit 10 offset 20,
      // which is rows 21 to 30 in id-descending order. If mapping fails partway, the rows mapped
      // so far are returned.
      String sql = "select * from TUserPrivateMsg where uid=" + uid
          + " order by id desc limit " + pageSize + " offset "
          + ((currentPage - 1) * pageSize);
      cursor = db.rawQuery(sql, null);
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        privateMsgList.add(ItemMapper.mapNovelInfo(cursor, msgCount));
      }

    } catch (Exception e) {
      Log.e("DButil", "get UserPrivateMsg error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return privateMsgList;

  }

  public final void setUserGender(int gender) {

    SharedPreferences.Editor edit = prefs.edit();
    edit.putInt("BRASANIX_USER_GENDER", gender);
    edit.commit();

  }

  public final void setLastMagicActionUpdateTime(String updateTime) {

    SharedPreferences.Editor edit = prefs.edit();
    edit.putString(magicActionUpdateTimeKey, updateTime);
    edit.commit();

  }

  public final void setForceBouncePanel(boolean isForce) {

    SharedPreferences.Editor edit = prefs.edit();
    edit.putBoolean(forceBouncePanelKey, isForce);
    edit.commit();

  }

  /**
   * Writes both flags in one commit; isSavePwd and isAutoLogin return true until this has stored a
   * value.
   */
  public final void setSavePwdAndAutoLogin(boolean isSavePwd, boolean isAutoLogin) {

    SharedPreferences.Editor edit = prefs.edit();
    edit.putBoolean("BRASANIX_IS_SAVE_PWD", isSavePwd);
    edit.putBoolean("BRASANIX_IS_AUTO_LOGIN", isAutoLogin);
    edit.commit();

  }

  /**
   * Records that the user rated the object, using rateType 1. Returns true only when a new row was
   * written; an existing entry and any error both give false.
   */
  public final boolean addRateHistory(int objectId, int uid) {
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      boolean isSuccess = false;
      if (!isRateInHistory(objectId, uid)) {
        ContentValues v = new ContentValues();
        v.put("objectId", objectId);
        v.put("rateType", 1);
        v.put("uid", uid);

        db.insertOrThrow("RateObjectHistory", null, v);
        isSuccess = true;
      } else {
        isSuccess = false;
      }
      return isSuccess;
    } catch (Exception e) {
      Log.e("addRateHistory", "addRateHistory error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;
  }

  /**
   * Inserts or overwrites a received message keyed by the item's getCategoryId. Both branches
   * store isRead 1, the value the unread queries select, so adding an existing message again marks
   * it unread again. The id column is added only for the insert; the update matches on id and
   * leaves it as it is. Returns true on either path.
   */
  public final boolean addUserPrivateMsg(int uid, ReadItem privateMsg) {

    Log.i("addUserPrivateMsg", "enter addUserPrivateMsg");
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      ContentValues v = new ContentValues();
      v.put("uid", uid);
      v.put("content", privateMsg.getTitle4());
      v.put("fromUserId", privateMsg.getGroupId());
      v.put("fromUserName", privateMsg.getDate());
      v.put("time", privateMsg.getAuthor());
      v.put("icon", privateMsg.getLink());
      v.put("isRead", 1);
      v.put("sourceProId", privateMsg.getReplyCount());
      v.put("sourceCategoryId", privateMsg.getLikeCount());
      v.put("sourceName", privateMsg.getDescription());
      v.put("sourceUrl", privateMsg.getIcon());
      v.put("shareUrl", privateMsg.getExtra());
      v.put("shareProductId", privateMsg.getFavoriteCount());
      v.put("shareCategoryId", privateMsg.getShareCount());
      v.put("reserve", "");
      if (!isPrivateMsgExisted(privateMsg.getCategoryId())) {

        v.put("id", privateMsg.getCategoryId());
        Log.i("addUserPrivateMsg", "about to add msg");
        db.insertOrThrow("TUserPrivateMsg", null, v);
      } else {
        Log.i("addUserPrivateMsg", "about to update msg");
        db.update("TUserPrivateMsg", v, "id=" + privateMsg.getCategoryId(), null);
      }
      return true;
    } catch (Exception e) {
      Log.e("addUserPrivateMsg", "add UserPrivateMsg error, e=" + e.getMessage());
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Saves an outgoing message under a freshly generated id, with the current time in milliseconds
   * that getSendBoxMsgPage sorts on. nextPrivateMsgId runs its checks after db is open here, each
   * with its own open and close.
   */
  public final boolean addUserMsgSendBox(int uid, String icon, String content, int toUserId,
      String toUserName) {
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      ContentValues v = new ContentValues();
      v.put("id", nextPrivateMsgId());
      v.put("uid", uid);
      v.put("icon", icon);
      v.put("content", content);
      v.put("toUserId", toUserId);
      v.put("toUserName", toUserName);
      v.put("time", System.currentTimeMillis());

      db.insertOrThrow("UserPrivateMsgSendBox", null, v);
      return true;
    } catch (Exception e) {
      Log.e("addUserMsgSendBox", "addUserMsgSendBox error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Inserts the user only when the uid is new; an existing row is left unchanged and the call
   * still returns true.
   */
  public final boolean addUser(int uid, String userName, String nickName, String email) {
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      if (!isUserExisted(uid)) {
        ContentValues v = new ContentValues();
        v.put("uid", uid);
        v.put("userName", userName);
        v.put("nickName", nickName);
        v.put("email", email);
        db.insertOrThrow("UserInfo", null, v);
      }
      return true;
    } catch (Exception e) {
      Log.e("addUser", "addUser error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Inserts or updates the download row keyed by getChapterIndex. All values are gathered before
   * the database is opened; getDownloadProfile then picks the branch from the stored row.
   */
  public final boolean addOrUpdateAppDownloadProfile(ChapterContent downloadProfile,
      boolean isFromList) {
    SQLiteDatabase db = null;
    try {
      ContentValues v = new ContentValues();

      v.put("appName", downloadProfile.getTitle());

      v.put("url", downloadProfile.getSummary());
      v.put("downloadSize", downloadProfile.getEndOffset());
      v.put("fileSize", downloadProfile.getStartOffset());
      v.put("speed", downloadProfile.getWordCount());
      v.put("stopReq", downloadProfile.getLineCount());
      v.put("status", downloadProfile.getPageCount());
      v.put("appType", downloadProfile.getCharCount());

      v.put("version", downloadProfile.getBody() == null ? ""
          : downloadProfile.getBody());
      v.put("clientId", downloadProfile.getImageCount());
      v.put("downloadTime", downloadProfile.getUpdatedAt());
      v.put("background", downloadProfile.isLoaded() ? 1 : 0);
      db = openDatabase();
      ChapterContent adp = getDownloadProfile(downloadProfile.getChapterIndex());
      // No stored row, or a lookup error that getDownloadProfile reports as null: insert with
      // appId, and with downloadTime set to now instead of the getUpdatedAt value.
      if (adp == null) {

        v.put("appId", downloadProfile.getChapterIndex());
        v.put("downloadTime", System.currentTimeMillis());
        db.insertOrThrow("TAppDownloadProfiles", null, v);

      } else {

        // The branch looks at the stored status, not the incoming one. For stored status 2 or 3
        // the row is always updated and downloadTime reset to now; for example, stored 2 with
        // incoming 1 and isFromList false still updates.
        if (adp.getPageCount() == 2 || adp.getPageCount() == 3) {

          v.put("downloadTime", System.currentTimeMillis());
          db.update("TAppDownloadProfiles", v, "appId=" + downloadProfile.getChapterIndex(),
              null);
        } else {

          // For any other stored status the row changes only when isFromList is true, and then
          // downloadTime keeps the getUpdatedAt value; otherwise nothing is written and true is
          // still returned.
          if (isFromList) {

            db.update("TAppDownloadProfiles", v, "appId=" + downloadProfile.getChapterIndex(),
                null);
          }
        }
      }
      return true;
    } catch (Exception e) {
      Log.e("addOrUpdateAppDownloadProfile", "addOrUpdateAppDownloadProfile error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Updates or inserts a dictionary row keyed by getCurrentPage. Appending "" turns a null
   * coverUrl or author into the four-character string "null" rather than SQL NULL.
   */
  public final boolean addOrUpdateBasicAction(ChapterSummary basicAction) {
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      ContentValues v = new ContentValues();
      v.put("content", basicAction.getCoverUrl() + "");
      v.put("shortName", basicAction.getAuthor() + "");
      if (isBasicActionExisted(basicAction.getCurrentPage())) {

        db.update("UserBasicActionDict", v, "ubaId=" + basicAction.getCurrentPage(), null);
      } else {

        v.put("ubaId", basicAction.getCurrentPage());
        db.insertOrThrow("UserBasicActionDict", null, v);
      }
      return true;
    } catch (Exception e) {
      Log.e("DButil", "add basic action error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Writes only the fields that are set: a chapter index of 0 or less and null strings leave the
   * stored values unchanged. Returns true whatever commit reports.
   */
  public final boolean saveUserInfo(BookFile user) {
    SharedPreferences.Editor edit = prefs.edit();
    if (user.getChapterIndex() > 0) {
      edit.putInt("BRASANIX_USER_ID", user.getChapterIndex());
    }
    if (user.getTitle() != null) {
      edit.putString("BRASANIX_USER_NAME", user.getTitle());
    }
    if (user.getAuthor() != null) {
      edit.putString("BRASANIX_USER_PASSWORD", user.getAuthor());
    }
    if (user.getFilePath() != null) {
      edit.putString("BRASANIX_USER_EMAIL", user.getFilePath());
    }

    edit.commit();
    return true;

  }

  /**
   * Gives the status a free ucqId by drawing from IdGenerator until isUserStatusExisted is false,
   * writes that id back into the passed object, then inserts. The key-to-getter mapping here must
   * mirror the positional reads in getQueuedStatuses.
   */
  public final boolean addStatusInQueue(ReadItem status) {
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      int id = IdGenerator.nextId();
      while (isUserStatusExisted(id)) {
        id = IdGenerator.nextId();
      }
      status.setId(id);
      ContentValues v = new ContentValues();
      v.put("ucqId", status.getId());
      v.put("uid", status.getType());
      v.put("content", status.getTitle4());
      v.put("toUid", status.getFlag());
      v.put("toStatusId", status.getLevel());
      v.put("toAppId", status.getScore());
      v.put("toLbsId", status.getRank());
      v.put("communicationType", status.getOrder());
      v.put("actionId", status.getStatus());

      v.put("toUserName", status.getSummary());
      v.put("photoId", status.getOffset());
      v.put("photoPath", status.getAuthorName());
      db.insertOrThrow("TUserCommunicationQueue", null, v);
      return true;
    } catch (Exception e) {
      Log.e("DButil", "add status in queue error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Pages the user's sent messages, newest time first, with the same offset rule as
   * getPrivateMsgPage; page 2 with size 20 skips 20 rows. Columns are read by position in table
   * order: id, uid, content, toUserId, toUserName, time, icon.
   */
  public final List getSendBoxMsgPage(int uid, int currentPage, int pageSize) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    List privateMsgList = new ArrayList();
    int msgCount = getSendBoxMsgCount(uid);
    try {
      db = openDatabase();
      String sql = "select * from UserPrivateMsgSendBox where uid=" + uid
          + " order by time desc limit " + pageSize + " offset "
          + ((currentPage - 1) * pageSize);
      cursor = db.rawQuery(sql, null);
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        ReadItem pm = new ReadItem();
        pm.setCategoryId(cursor.getInt(0));
        pm.setType(cursor.getInt(1));
        pm.setTitle4(cursor.getString(2));
        pm.setFlag(cursor.getInt(3));
        pm.setSummary(cursor.getString(4));
        // The millisecond long in time is returned as its decimal string through setAuthor.
        pm.setAuthor(cursor.getLong(5) + "");
        pm.setLink(cursor.getString(6));
        // Each item carries the user's total send-box count from getSendBoxMsgCount, not the
        // number of items on this page.
        pm.setSendBoxCount(msgCount);
        privateMsgList.add(pm);
      }

    } catch (Exception e) {
      Log.e("getUserPrivateMsgSendBox", "getUserPrivateMsgSendBox error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return privateMsgList;

  }

  public final void setReadingMode(int readingMode) {

    SharedPreferences.Editor edit = prefs.edit();
    edit.putInt("BRASANIX_READING_MODE", readingMode);
    edit.commit();

  }

  /**
   * Rewrites a stored message with isRead 0 so the unread queries stop returning it; uid comes
   * from the item's getType, not from a parameter. Nothing is written when no row has the item's
   * getCategoryId, and errors are only logged.
   */
  public final void updateUserPrivateMsgRead(ReadItem privateMsg) {

    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      ContentValues v = new ContentValues();
      v.put("uid", privateMsg.getType());
      v.put("content", privateMsg.getTitle4());
      v.put("fromUserId", privateMsg.getGroupId());
      v.put("fromUserName", privateMsg.getDate());
      v.put("time", privateMsg.getAuthor());
      v.put("icon", privateMsg.getLink());
      v.put("isRead", 0);
      v.put("sourceProId", privateMsg.getReplyCount());
      v.put("sourceCategoryId", privateMsg.getLikeCount());
      v.put("sourceName", privateMsg.getDescription());
      v.put("sourceUrl", privateMsg.getIcon());
      v.put("shareUrl", privateMsg.getExtra());
      v.put("shareProductId", privateMsg.getFavoriteCount());
      v.put("shareCategoryId", privateMsg.getShareCount());
      v.put("reserve", "");
      if (isPrivateMsgExisted(privateMsg.getCategoryId())) {

        db.update("TUserPrivateMsg", v, "id=" + privateMsg.getCategoryId(), null);
      }

    } catch (Exception e) {
      Log.e("DButil", "update UserPrivateMsgRead error");
    } finally {
      if (db != null) {
        db.close();
      }
    }

  }

  public final void setBookDomainUrl(String url) {
    SharedPreferences.Editor edit = prefs.edit();
    edit.putString(bookDomainUrlKey, url);
    edit.commit();
  }

  public final void setVoiceEnabled(boolean enabled) {
    SharedPreferences.Editor edit = prefs.edit();
    edit.putBoolean(voiceEnabledKey, enabled);
    edit.commit();
  }

  /**
   * Same update-or-insert logic as addOrUpdateBasicAction, keyed by getCurrentPage, with baseUrl
   * and icon added. Values are put without appending "", so null getters are stored as SQL NULL.
   */
  public final boolean addOrUpdateMagicAction(ChapterSummary magicAction) {
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      ContentValues v = new ContentValues();
      v.put("content", magicAction.getCoverUrl());
      v.put("shortName", magicAction.getAuthor());
      v.put("baseUrl", magicAction.getDescription());
      v.put("icon", magicAction.getSource());

      if (isMagicActionExisted(magicAction.getCurrentPage())) {

        db.update("UserMagicActionDict", v, "umaId=" + magicAction.getCurrentPage(), null);
      } else {

        v.put("umaId", magicAction.getCurrentPage());
        db.insertOrThrow("UserMagicActionDict", null, v);
      }
      return true;
    } catch (Exception e) {
      Log.e("DButil", "add magic action error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Returns an empty string when the key was never stored.
   */
  public final String getLastMagicActionUpdateTime() {

    return prefs.getString(magicActionUpdateTimeKey, "");

  }

  public final void setUserPassword(String userPassword) {

    SharedPreferences.Editor edit = prefs.edit();
    edit.putString("BRASANIX_USER_PASSWORD", userPassword);
    edit.commit();

  }

  public final void setUserFontSize(int fs) {

    SharedPreferences.Editor edit = prefs.edit();
    edit.putInt("USER_FONT_SIZE", fs);
    edit.commit();

  }

  public final void setUserBirthDay(String userBirthDay) {

    SharedPreferences.Editor edit = prefs.edit();
    edit.putString("BRASANIX_USER_BIRTH_DAY", userBirthDay);
    edit.commit();

  }

  /**
   * A missing key is first saved as true, so the first read returns true and later reads return
   * the stored value; the false default passed to getBoolean is then not used.
   */
  public final boolean isForceBouncePanel() {
    if (!prefs.contains(forceBouncePanelKey)) {
      setForceBouncePanel(true);
    }
    return prefs.getBoolean(forceBouncePanelKey, false);
  }

  /**
   * Returns the first row for appId mapped by ItemMapper.mapCatalog, or null when there is no row
   * or the query fails; addOrUpdateAppDownloadProfile treats both cases as absent.
   */
  public final ChapterContent getDownloadProfile(int appId) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.query("TAppDownloadProfiles", null, "appId=" + appId, null, null,
          null, null);

      ChapterContent downloadProfile = null;
      if (cursor.moveToFirst()) {
        downloadProfile = ItemMapper.mapCatalog(cursor);
      }
      return downloadProfile;
    } catch (Exception e) {
      Log.e("getDownloadProfile", "getDownloadProfile error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return null;

  }

  public final void setUserNickName(String userNickName) {

    SharedPreferences.Editor edit = prefs.edit();
    edit.putString("BRASANIX_USER_NICK_NAME", userNickName);
    edit.commit();

  }

  /**
   * Same first-read rule as isForceBouncePanel: a missing key is stored as true before it is read.
   */
  public final boolean isVoiceEnabled() {
    if (!prefs.contains(voiceEnabledKey)) {
      setVoiceEnabled(true);
    }
    return prefs.getBoolean(voiceEnabledKey, false);
  }

  /**
   * Returns an empty string when no domain has been saved.
   */
  public final String getBookDomainUrl() {
    return prefs.getString(bookDomainUrlKey, "");
  }

  /**
   * Returns all rows with this status, unordered, mapped with ItemMapper.mapCatalog; rows mapped
   * before a failure are still returned.
   */
  public final List getDownloadProfilesByStatus(int status) {

    Cursor cursor = null;
    SQLiteDatabase db = null;
    List dps = new ArrayList();
    try {
      db = openDatabase();
      cursor = db.query("TAppDownloadProfiles", null, "status=" + status, null, null,
          null, null);
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        dps.add(ItemMapper.mapCatalog(cursor));

      }

    } catch (Exception e) {
      Log.e("getDownloadProfileByStatus", "getDownloadProfileByStatus error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return dps;

  }

  public final void setUserPhoto(String userPhoto) {

    SharedPreferences.Editor edit = prefs.edit();
    edit.putString("BRASANIX_USER_PHOTO", userPhoto);
    edit.commit();

  }

  /**
   * Returns 1 when the mode was never set.
   */
  public final int getReadingMode() {
    return prefs.getInt("BRASANIX_READING_MODE", 1);
  }

  public final void setBookRootPath(String rootPath) {
    SharedPreferences.Editor prefsEditor = prefs.edit();
    prefsEditor.putString("BOOK_ROOT_PATH", rootPath);
    prefsEditor.commit();
  }

  /**
   * Deletes by ucqId and returns true even when no row matched; false only on an exception.
   */
  public final boolean removeUserStatusInQueue(int ucqId) {
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      db.delete("TUserCommunicationQueue", "ucqId=" + ucqId, null);
      return true;
    } catch (Exception e) {
      Log.e("removeUserStatusInQueue", "removeUserStatusInQueue error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  public final int getUserFontSize() {

    // Returns 18 when no size was ever saved.
    return prefs.getInt("USER_FONT_SIZE", 18);

  }

  /**
   * Returns dictionary entries with the highest ubaId first. A limit of 0 or less leaves the query
   * unlimited. Columns are read by position: ubaId, shortName, content.
   */
  public final List getBasicActions(int limit) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    List basicActionList = new ArrayList();
    try {
      db = openDatabase();
      String sql = "select * from UserBasicActionDict order by ubaId desc ";
      if (limit > 0) {
        sql += "limit " + limit;
      }
      cursor = db.rawQuery(sql, null);
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        ChapterSummary ba = new ChapterSummary();
        ba.setCurrentPage(cursor.getInt(0));
        ba.setAuthor(cursor.getString(1));
        ba.setCoverUrl(cursor.getString(2));

        basicActionList.add(ba);
      }

    } catch (Exception e) {
      Log.e("DButil", "get user basic action error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return basicActionList;

  }

  /**
   * Returns null, not an empty string, when no root path has been saved.
   */
  public final String getBookRootPath() {
    return prefs.getString("BOOK_ROOT_PATH", null);
  }

  /**
   * Same ordering and limit rule as getBasicActions, with each row mapped by
   * ItemMapper.mapCategory.
   */
  public final List getMagicActions(int limit) {

    Cursor cursor = null;
    SQLiteDatabase db = null;
    List magicActionList = new ArrayList();
    try {
      db = openDatabase();
      String sql = "select * from UserMagicActionDict order by umaId desc ";
      if (limit > 0) {
        sql += "limit " + limit;
      }

      cursor = db.rawQuery(sql, null);
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        magicActionList.add(ItemMapper.mapCategory(cursor));
      }

    } catch (Exception e) {
      Log.e("DButil", "get magic action error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return magicActionList;

  }

  /**
   * Returns a list of at most one entry, since umaId is the primary key; the list is empty when
   * the id is absent or the query fails.
   */
  public final List getMagicActionById(int mActionId) {

    Cursor cursor = null;
    SQLiteDatabase db = null;
    List ucdList = new ArrayList();
    int limit = 1;
    try {
      db = openDatabase();
      String sql = "select * from UserMagicActionDict where umaId=" + mActionId
          + " order by umaId desc " + "limit " + limit;
      cursor = db.rawQuery(sql, null);
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        ucdList.add(ItemMapper.mapCategory(cursor));
      }

    } catch (Exception e) {
      Log.e("DButil", "get getUserMagicActionById error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return ucdList;

  }

  /**
   * A missing key means true; once setSavePwdAndAutoLogin has run, the stored value is used.
   */
  public final boolean isAutoLogin() {
    return !prefs.contains("BRASANIX_IS_AUTO_LOGIN") ? true : prefs.getBoolean(
        "BRASANIX_IS_AUTO_LOGIN", false);
  }

  /**
   * Same rule as isAutoLogin: true until a value has been stored.
   */
  public final boolean isSavePwd() {
    return !prefs.contains("BRASANIX_IS_SAVE_PWD") ? true : prefs.getBoolean(
        "BRASANIX_IS_SAVE_PWD", false);
  }

  /**
   * Deletes one received message by id; true even when nothing matched.
   */
  public final boolean removePrivateMsg(int id) {
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      db.delete("TUserPrivateMsg", "id=" + id, null);
      return true;
    } catch (Exception e) {
      Log.e("removeUserMsg", "removeUserMsg error id=" + id);
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Builds the user from preferences with these defaults: id 0, gender 2, null email, name,
   * password and birthday, and empty nick name and photo. saveUserInfo and the single-field
   * setters write the same keys.
   */
  public final BookFile getUser() {
    BookFile user = new BookFile();
    user.setChapterIndex(prefs.getInt("BRASANIX_USER_ID", 0));
    user.setFilePath(prefs.getString("BRASANIX_USER_EMAIL", null));
    user.setTitle(prefs.getString("BRASANIX_USER_NAME", null));
    user.setAuthor(prefs.getString("BRASANIX_USER_PASSWORD", null));
    user.setBirthDay(prefs.getString("BRASANIX_USER_BIRTH_DAY", null));
    user.setGender(prefs.getInt("BRASANIX_USER_GENDER", 2));
    user.setNickName(prefs.getString("BRASANIX_USER_NICK_NAME", ""));
    user.setPhoto(prefs.getString("BRASANIX_USER_PHOTO", ""));
    return user;
  }

  /**
   * Deletes every received message of the user; the send box is cleared separately by
   * removeAllSendBoxMsgs.
   */
  public final boolean removeAllUserMsg(int uid) {
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      db.delete("TUserPrivateMsg", "uid=" + uid, null);
      return true;
    } catch (Exception e) {
      Log.e("removeAllUserMsg", "removeAllUserMsg error uid=" + uid);
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Unlike the other list readers, a failure returns null instead of the rows read so far, so
   * callers must handle null. Columns are read by position: uid, userName, nickName, email.
   */
  public final List getAllUsers() {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    List<BookFile> userList = null;
    try {
      db = openDatabase();
      cursor = db.query("UserInfo", null, null, null, null, null, null);
      userList = new ArrayList<BookFile>();
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        BookFile user = new BookFile();
        user.setChapterIndex(cursor.getInt(0));
        user.setTitle(cursor.getString(1));
        user.setNickName(cursor.getString(2));
        user.setFilePath(cursor.getString(3));
        userList.add(user);
      }

    } catch (Exception e) {
      Log.e("UserInfoDB", "get User Info error");
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return userList;
  }

  /**
   * Returns at most 50 messages with isRead 1, highest id first. Each item gets the total from
   * getPrivateMsgCount, which also counts read messages, not the unread count.
   */
  public final List getUnreadPrivateMsgs(int uid) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    List privateMsgList = new ArrayList();
    int msgCount = getPrivateMsgCount(uid);
    try {
      db = openDatabase();
      String sql = "select * from TUserPrivateMsg where uid= "
          + uid
          + " and isRead=1 order by id desc limit "
          + 50 + " offset " + 0;

      cursor = db.rawQuery(sql, null);
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        privateMsgList.add(ItemMapper.mapNovelInfo(cursor, msgCount));
      }

    } catch (Exception e) {
      Log.e("DButil", "get getUserUnreadPrivateMsg error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return privateMsgList;

  }

  /**
   * Counts the user's rows with isRead 1 and logs the number; 0 on failure.
   */
  public final int getUnreadPrivateMsgCount(int uid) {

    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.rawQuery(
          "select count(*) from TUserPrivateMsg where uid=" + uid + " and isRead=1",
          null);
      if (cursor.moveToFirst()) {
        int msgCount = cursor.getInt(0);
        Log.i("unread msg", "msg=" + msgCount);
        return msgCount;
      }

    } catch (Exception e) {
      Log.e("DButil", "get UserUnreadPrivateMsg count error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return 0;
  }

  /**
   * Returns every download whose status is not 3, newest downloadTime first. Exceptions are
   * swallowed without logging, and the rows mapped before the failure are returned.
   */
  public final List getUnfinishedDownloads() {

    Cursor cursor = null;
    SQLiteDatabase db = null;
    List unfinishedDownloads = new ArrayList();
    try {
      db = openDatabase();

      cursor = db.query("TAppDownloadProfiles", null, "status!=" + 3, null, null,
          null, "downloadTime desc");
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        unfinishedDownloads.add(ItemMapper.mapCatalog(cursor));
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
    return unfinishedDownloads;

  }

  /**
   * Reads at most one queued row and has no order clause, so this query does not fix which row is
   * returned. Positions follow the queue table's column order and mirror the writes in
   * addStatusInQueue.
   */
  public final List getQueuedStatuses() {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    List statusInQueue = new ArrayList();
    int limit = 1;

    try {
      db = openDatabase();
      String sql = "select * from TUserCommunicationQueue " + "limit " + limit;

      cursor = db.rawQuery(sql, null);
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        ReadItem sq = new ReadItem();

        sq.setId(cursor.getInt(0));
        sq.setType(cursor.getInt(1));
        sq.setTitle4(cursor.getString(2));
        sq.setFlag(cursor.getInt(3));
        sq.setLevel(cursor.getInt(4));
        sq.setScore(cursor.getInt(5));
        sq.setRank(cursor.getInt(6));
        sq.setOrder(cursor.getInt(7));
        sq.setStatus(cursor.getInt(8));

        sq.setSummary(cursor.getString(9));
        sq.setOffset(cursor.getInt(10));
        sq.setAuthorName(cursor.getString(11));
        statusInQueue.add(sq);
      }

    } catch (Exception e) {
      Log.e("DButil", "get status in queue error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return statusInQueue;

  }

  /**
   * Returns at most the single action with the highest id for the user. Column 1, the uid, is
   * skipped; the other positions mirror the values written by addUserAction.
   */
  public final List getLocalActions(int uid) {

    Cursor cursor = null;
    SQLiteDatabase db = null;
    List locUserActions = new ArrayList();
    int limit = 1;
    try {
      db = openDatabase();
      String sql = "select * from UserActions where uid=" + uid + " order by id desc";
      sql += " limit " + limit;
      cursor = db.rawQuery(sql, null);
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        ChapterSummary a = new ChapterSummary();
        a.setTotalPages(cursor.getInt(0));

        a.setCurrentPage(cursor.getInt(2));
        a.setCoverUrl(cursor.getString(3));
        a.setWordCount(cursor.getInt(4));
        a.setTitle2(cursor.getString(5));
        a.setLabel2(cursor.getString(6));
        locUserActions.add(a);
      }

    } catch (Exception e) {
      Log.e("getLocalActionList", "getLocalActionList error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return locUserActions;

  }

  /**
   * Deletes by id; true even when nothing matched.
   */
  public final boolean removeUserAction(int id) {
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      db.delete("UserActions", "id=" + id, null);
      return true;
    } catch (Exception e) {
      Log.e("removeUserAction", "removeUserAction error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Counts every stored action of the user; 0 on failure.
   */
  public final int getUserLocalActionCount(int uid) {

    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      cursor = db.rawQuery("select count(*) from UserActions where uid= " + uid, null);
      if (cursor.moveToFirst()) {
        return cursor.getInt(0);
      }

    } catch (Exception e) {
      Log.e("getUserLocalActionCount", "getUserLocalActionCount error");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return 0;
  }

  /**
   * Deletes one sent message by id; true even when nothing matched.
   */
  public final boolean removeSendBoxMsg(int id) {

    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      db.delete("UserPrivateMsgSendBox", "id=" + id, null);
      return true;
    } catch (Exception e) {
      Log.e("removeUserMsgSendBox", "removeUserMsgSendBox error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

  /**
   * Clears the user's whole send box; received messages are removed separately by
   * removeAllUserMsg.
   */
  public final boolean removeAllSendBoxMsgs(int uid) {

    SQLiteDatabase db = null;
    try {
      db = openDatabase();
      db.delete("UserPrivateMsgSendBox", "uid=" + uid, null);
      return true;
    } catch (Exception e) {
      Log.e("removeAllUserMsgSendBox", "removeAllUserMsgSendBox error");
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return false;

  }

}
