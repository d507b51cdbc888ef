/*
 * Downloads one queued item on a background thread, either a whole book chapter by chapter or a
 * single file fetched over HTTP with a byte-range resume. The ChapterContent record is both the
 * progress store and the control channel. Its offsets hold progress, lineCount 1 asks for a pause
 * and pageCount 3 asks for a removal. The loops re-read these after every step and write the
 * record back through UserDataStore. runSync must be called first: it resets the markers, saves
 * the record and starts a thread on run, which creates the target folder and picks the mode from
 * charCount.
 */
package com.brasanix.android.reader.download;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brasanix.android.reader.service.ChapterStore;
import com.brasanix.android.reader.service.SyncTask;
import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.config.AppConfig;
import com.brasanix.android.reader.db.BookshelfDao;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.resource.IntConstants;
import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.ChapterContent;
import com.brasanix.android.reader.ui.model.PageInfo;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class DownloadTask implements SyncTask {

  private Context          context;
  private String           url;
  private String           localPath;
  /**
   * Bytes already written for a file download. It is seeded from endOffset so a new task resumes
   * where the last one stopped, then replaced by the worker's progress on each poll.
   */
  private int              downloadedSize;
  private int              totalLength;
  private File             targetFile;
  private ChapterContent   task;
  private FileDownloadThread downloadThread;
  private Thread           thread;
  /**
   * Set by pauseDownload and removeDownload; either flag ends the file-download polling loop at
   * its next check.
   */
  private boolean          paused;
  private boolean          removed;

  /**
   * Builds a task without a record, which only the load methods can use; run and runSync need the
   * task set by the other constructor.
   */
  public DownloadTask(Context context){

    this.paused = false;
    this.removed = false;
    this.context = context;
  }

  /**
   * The record's summary holds the source URL, and its charCount holds the mode that getLocalPath
   * and run switch on.
   */
  public DownloadTask(ChapterContent info, Context context){

    this.paused = false;
    this.removed = false;
    this.url = info.getSummary();
    this.context = context;
    this.task = info;
    this.downloadedSize = task.getEndOffset();
    this.localPath = getLocalPath(url, context, task.getCharCount(),task.getChapterIndex());
  }

  /**
   * Returns the storage root followed by APPS_DIR, with no trailing separator; getLocalPath adds
   * one.
   */
  private static String getDownloadDir(Context context){

    String baseDir = FileUtil.getStorageRoot(context);
    String downloadDir = new StringBuilder(String.valueOf(baseDir)).append(APPS_DIR).toString();
    return downloadDir;
  }

  /**
   * Book mode (addtime equal to modeFourth) maps to a fixed file name inside a per-book folder;
   * any other mode keeps the last path segment of the URL under the apps directory.
   */
  public static String getLocalPath(String url, Context context,
      int addtime,int cacheTime) {
    String downloadDir;
    if (addtime==IntConstants.modeFourth) {

      String baseDir = FileUtil.getStorageRoot(context);
      String folder = new StringBuilder(String.valueOf(baseDir)).append(MOBREAD_DIR).append(
          cacheTime).append(FileUtil.SEPARATOR).toString();
      downloadDir = new StringBuilder(String.valueOf(folder)).
          append("1-1.mrt").toString();
    }else {
      downloadDir = getDownloadDir(context);
    // A URL without '/' gives lastIndexOf -1, so the whole URL becomes the file name; a URL ending
    // in /a/b.apk yields b.apk.
    String fileName = url.substring(url.lastIndexOf("/") + 1);
    downloadDir = new StringBuilder(String.valueOf(downloadDir)).append(FileUtil.SEPARATOR).append(
        fileName).toString();
    }
    return downloadDir;
  }

  /**
   * Uses the HTTP proxy from AppConfig whenever Wi-Fi or mobile data is connected, and a direct
   * connection otherwise. An IOException is logged and yields null, which downloadApplication
   * checks.
   */
  private URLConnection openConnection(URL url){

    HttpURLConnection conn = null;
    try {

      if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {

        conn = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP,
            new InetSocketAddress(AppConfig.proxyHost, AppConfig.proxyPort)));
      } else {

        conn = (HttpURLConnection) url.openConnection();
      }
    } catch (IOException e) {
      Log.e(DownloadTask.class.getName(), "getURLConnection Error: " + e.getMessage(), e);
      e.printStackTrace();
    }
    return conn;
  }

  private void downloadApplication(int userId){

    try {
      // Bytes on disk before this session. With the Range header the server's content length
      // covers only the rest, so this count is added back: 400 bytes saved and a 600-byte reply
      // give startOffset 1000 and a last byte of 999.
      int oldDownloadSize = this.downloadedSize;
      URL downloadUrl;

        // The parameters are appended with a leading '&', extending the query already on the
        // stored URL.
        String downloadPath =
        new StringBuilder(String.valueOf(url)).append("&").
        append("userId")
        .append("=").append(userId)
        .append("&").append("targetId")
        .append("=").append(task.getChapterIndex())
                    .append("&gzip=false&").append(
                        "phoneType").append(
                        "=").append(DeviceInfo.getPhoneType()).append("&").append(
                        "platType").append("=")
                    .append("1").append("&")
                    .append("platVersion").append(
                        "=").append(Build.VERSION.SDK).append("&").append(
                        "sourceId").append("=")
                    .append("01000002").append("&").append(
                        "random").append("=")
                        .append(AppConstants.SESSION_KEY)
                    .append("&").append(
                        "clientId").append("=")
                    .append(task.getImageCount()).toString();
        downloadUrl = new URL(downloadPath);
      URLConnection conn = openConnection(downloadUrl);
      if (conn == null) {

        Log.e(DownloadTask.class.getName(),
            "downloadApplication Error: Fail to create URLConnection instance");
      } else {

        conn.setAllowUserInteraction(true);
        // This must be set before getContentLength, which connects. The range starts at the saved
        // byte count, so only the missing bytes are fetched.
        conn.setRequestProperty("Range", "bytes=" + this.downloadedSize + "-");

        this.totalLength = conn.getContentLength();

        task.setStartOffset(this.totalLength + oldDownloadSize);
        this.targetFile = new File(this.localPath);
        int endPosition = (this.totalLength + oldDownloadSize - 1);
        // getHeaderFieldInt returns DEFAULT_LIMIT when the header is absent, so only a present
        // "rs" with another value takes this branch. That branch gives the record the pause marker
        // and reads no bytes.
        if (conn.getHeaderFieldInt("rs", AppConstants.DEFAULT_LIMIT)!=AppConstants.DEFAULT_LIMIT) {
          UserDataStore store = UserDataStore.getInstance(context);
          task.setLineCount(1);
          store.addOrUpdateAppDownloadProfile(task, true);
        } else {

          // The worker gets the open connection plus the first and last byte positions of the part
          // still to be written into targetFile.
          this.downloadThread = new FileDownloadThread(this.targetFile, this.downloadedSize,
              endPosition, conn);
          this.downloadThread.setName("Thread-" + this.localPath);
          this.downloadThread.start();

          boolean finished = false;

          // Polls once a second. The loop ends when the worker reports completion or when a pause
          // or removal has set its flag.
          while (!finished && !paused && !removed) {
            this.downloadedSize = downloadThread.getProgress();
            finished = downloadThread.isComplete();

            // endOffset keeps the total for the whole file so the next constructor resumes from
            // it; wordCount keeps only this session's count.
            task.setEndOffset(downloadedSize + oldDownloadSize);
            task.setWordCount(downloadThread.getProgress());
            // Pause is checked before removal; a pass with neither saves progress with the running
            // marker.
            if (isPauseRequested()) {
              System.out.println("Pause download is done.");
              pauseDownload();
            } else if (isRemoveRequested()) {
              System.out.println("Delete download is done.");
              removeDownload();
            } else {
              Log.i("update", "update");
              this.updateStatus();
            }
            Thread.sleep(1000);
          }

          // An exit through pause or removal leaves finished false, so only a full download is
          // marked done.
          if (finished) {
            Log.i("dofinish", "finish download");
            this.finishDownload();
          }
        }

      }
    } catch (MalformedURLException e) {
      Log.e(DownloadTask.class.getName(), "downloadApplication Error: " + e.getMessage(), e);
      e.printStackTrace();
    } catch (InterruptedException e) {
      Log.e(DownloadTask.class.getName(), "downloadApplication Error: " + e.getMessage(), e);

      e.printStackTrace();
    }
  }

  private void downloadBook(int userId) throws InterruptedException{

    // Chapters already stored for this book come first and those fetched after the last stored
    // number are appended, giving the full list to download in order.
    ChapterStore store = new ChapterRepositoryImpl();
    List<PageInfo> list =
        store.loadChapterEntry(context, task.getChapterIndex()).getItems();
    // The server answers the chapters after chapterNo; with none stored (the chapter list never
    // opened) that is the whole book.
    int current = list.isEmpty() ? 0 : list.get(list.size() - 1).getPageNo();

    List<PageInfo> chapters2 =
        store.downloadChapter(context, task.getChapterIndex(), current, Integer.MAX_VALUE).getItems();
    if (chapters2.size() > 0) {
      list.addAll(chapters2);
    }

    if (list.size()==0) {
      // This runs on the download thread, so the toast is shown from the main thread.
      new Handler(Looper.getMainLooper()).post(new ChapterListFailedToast(context));
      pauseDownload();
      return;
    }

    // In book mode progress counts chapters, not bytes: startOffset is the total and endOffset the
    // number done, such as 3 of 10.
    task.setStartOffset(list.size());

    System.out.println("Start down load book with chatpers: " + list.size());
    List<PageInfo> chaptersList = list;
    int count = 0;
    boolean isCompleted = true;
    // Pause and removal are checked after each chapter, so a request takes effect only once the
    // current chapter's pages have been downloaded.
    for (PageInfo chapterInfo : chaptersList) {
      count++;
      store.downloadPages(context, userId, task.getChapterIndex(), chapterInfo.getPageNo(),task.isLoaded());
      task.setEndOffset(count);
      if(isPauseRequested()){
        System.out.println("Finish down loading chapter: pause download.");
        pauseDownload();
        isCompleted = false;
        break;
      }else if(isRemoveRequested()){
        System.out.println("Finish down loading chapter: remove download.");
        removeDownload();
        isCompleted = false;
        break;
      }else{
        Log.i(DownloadTask.class.getName(), "downloadBook: update download status.");
        this.updateStatus();
      }
      // An interrupt during the 200 ms gap is printed, and the loop moves on to the next chapter.
      try {
        Thread.sleep(200);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // isCompleted stays true only when the loop ran through every chapter without a pause or
    // removal.
    if(isCompleted){
      System.out.println("Finish down loading chapter: finish download.");
      finishDownload();
    }
  }

  /**
   * Marks the record finished (lineCount -1, pageCount 2), then appends a downloaded mark to the
   * book title; a missing book (an app or the update file) returns false without a log.
   */
  private boolean finishDownload(){
    UserDataStore store = UserDataStore.getInstance(context);
    BookshelfDao dao = BookshelfDao.getInstance(context);
    task.setLineCount(-1);
    task.setPageCount(2);
    try {
      store.addOrUpdateAppDownloadProfile(task, true);
      BookDetail book = dao.findBookById(task.getChapterIndex());
      book.setTitle3(new StringBuilder(String.valueOf(book.getTitle3())).append("(已下载到本地)").toString());
      dao.updateBook(book);
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * The flag is set and the worker stopped before the record is saved, so the polling loop ends at
   * its next check. The saved record holds pageCount 0 and the pause marker lineCount 1.
   */
  private boolean pauseDownload(){

    this.paused = true;
    if(this.downloadThread != null){
      this.downloadThread.stopDownload();
    }

    UserDataStore store = UserDataStore.getInstance(context);
    task.setPageCount(0);
    task.setLineCount(1);
    try {

      store.addOrUpdateAppDownloadProfile(task, true);
      System.out.println("Stop down loading.");

      return true;
    } catch (Exception e) {
      Log.e(DownloadTask.class.getName(), "doPauseDownload Error: " + e.getMessage(), e);
      return false;
    }
  }

  /**
   * Works like pauseDownload but cancels the worker and saves pageCount 3, the value
   * isRemoveRequested looks for, with lineCount -1.
   */
  private boolean removeDownload(){

    this.removed = true;
    if(this.downloadThread != null){
      this.downloadThread.cancel();
    }
    UserDataStore store = UserDataStore.getInstance(context);
    task.setPageCount(3);
    task.setLineCount(-1);
    try {
      store.addOrUpdateAppDownloadProfile(task, true);
      System.out.println("Remove down loading.");
      return true;
    } catch (Exception e) {
      Log.e(DownloadTask.class.getName(), "doPauseDownload Error: " + e.getMessage(), e);
      return false;
    }
  }

  /**
   * Reads the record shared with the rest of the task, so a marker set on this same object shows
   * up on the next loop pass.
   */
  private boolean isPauseRequested(){

    if(task.getLineCount()==1){
      System.out.println("Prepare to stop down loading");
      return true;
    }else{
      return false;
    }
  }

  private boolean isRemoveRequested(){

    if(task.getPageCount()==3){
      return true;
    }else{
      return false;
    }
  }

  /**
   * pageCount 1 marks the record as running, and the save also persists the offsets the caller has
   * just updated.
   */
  private void updateStatus(){

    UserDataStore store = UserDataStore.getInstance(context);

    task.setPageCount(1);
    store.addOrUpdateAppDownloadProfile(task, true);
  }

  /**
   * The load methods query stored profiles by status (1, 0, 2, or unfinished) and use only the
   * context, so they work on a task built with the one-argument constructor.
   */
  @Override
  public final List loadPending() {
    UserDataStore store = UserDataStore.getInstance(context);
    return store.getDownloadProfilesByStatus(1);

  }

  @Override
  public final List loadDone() {
    UserDataStore store = UserDataStore.getInstance(context);
    return store.getDownloadProfilesByStatus(0);

  }

  @Override
  public final List loadFailed() {
    UserDataStore store = UserDataStore.getInstance(context);
    return store.getDownloadProfilesByStatus(2);
  }

  @Override
  public final List loadAll() {
    UserDataStore store = UserDataStore.getInstance(context);
    return store.getUnfinishedDownloads();
  }

  /**
   * Clears the pause marker before starting, because a record left with lineCount 1 by an earlier
   * pause would stop the new run at its first check. A failed save is logged and the thread still
   * starts.
   */
  @Override
  public final void runSync() {

    UserDataStore store = UserDataStore.getInstance(context);
    task.setLineCount(0);
    task.setPageCount(1);
    try {
      store.addOrUpdateAppDownloadProfile(task, true);
    } catch (Exception e) {
      Log.e(DownloadTask.class.getName(), "doDownloadApp Error: " + e.getMessage(), e);
    }
    this.thread = new Thread(this);
    this.thread.start();

  }

  @Override
  public void run(){

    try {
      String downpath = null;
      // Book mode downloads into MOBREAD_DIR plus the book's chapterIndex, the same folder
      // getLocalPath uses; other items go to the apps directory.
      if (task.getCharCount()==IntConstants.modeFourth) {
        String baseDir = FileUtil.getStorageRoot(context);
        downpath = new StringBuilder(String.valueOf(baseDir)).append(MOBREAD_DIR).append(
            task.getChapterIndex()).toString();
      }else {
        downpath = getDownloadDir(context);
      }

      File targetFile = new File(downpath);
      // Creating the folder here lets the file path from getLocalPath be written without a missing
      // parent.
      if(!targetFile.exists()){
        targetFile.mkdirs();
      }

      UserApiImpl apiImpl = new UserApiImpl(context);
      // The value passed on as userId comes from UserApiImpl.getCount.
      int userId = apiImpl.getCount();
      if (task.getCharCount()==IntConstants.modeFourth) {
        this.downloadBook(userId);
      }else {
        this.downloadApplication(userId);
      }
    } catch (Exception e) {
      Log.i("Download", "Exception, Download file in download task manager");
      // A failed download is marked paused, so it leaves the running state and can be resumed.
      pauseDownload();
    }
  }
}
