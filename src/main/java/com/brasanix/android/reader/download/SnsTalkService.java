/*
 * Implements NoteApi by turning each call into either a form POST to a social-messaging server or
 * a read of local stores, and hands server responses to ReplyParser. Write-style methods call
 * HttpUtils.postWithRetry in a loop, sleeping five seconds whenever it returns the
 * "connection_fail" sentinel, then return the parsed result reason. List methods may serve a page
 * from StatusDatabase or UserDataStore first and fall back to the server. After a server fetch
 * they start a background sync thread with a copy of the results, and they append a marker
 * ReadItem when more pages exist. Methods without a Context argument use the context given to the
 * constructor.
 */
package com.brasanix.android.reader.download;

import android.content.Context;

import com.brasanix.android.reader.db.StatusDatabase;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.network.FeedApi;
import com.brasanix.android.reader.network.HttpUtils;
import com.brasanix.android.reader.service.NoteApi;
import com.brasanix.android.reader.download.json.ReplyParser;
import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Every request built here adds the same literal sourceId value, written out in each method, so a
 * change to it has to be made in every place.
 */
public final class SnsTalkService implements NoteApi {

  /**
   * Captured at construction and used for HTTP calls by the methods that take no Context
   * parameter; methods that receive a Context use that one instead.
   */
  private Context appContext;

  public SnsTalkService(Context context) {
    this.appContext = context;
  }

  @Override
  public int countItems(Context context, int i) {
    // The count comes only from the local UserDataStore; no network call is made.
    return UserDataStore.getInstance(context).getUnreadPrivateMsgCount(i);
  }

  @Override
  public ReadItem findNote(int i, String filePath) {

    // The upload URL carries the user id, the literal sourceId and AppConstants.SESSION_KEY as the
    // random query value, all read at call time.
    String url = "http://img.reader-host.example/sns/action/upload.do?userId=" + i + "&sourceId=" + "01000002" + "&random=" + AppConstants.SESSION_KEY;
    Context context = this.appContext;
    // Unlike the POST methods, the upload is attempted once with no five-second retry loop, and
    // its raw response goes to parseReplyResult rather than parseResultReason.
    String responseString = HttpUtils.uploadFile(url, filePath, context);

    return ReplyParser.parseReplyResult(responseString);
  }

  @Override
  @SneakyThrows
  public String getSnippet(int userId, int targetId) {
    Context context = this.appContext;
    String responseString;

    // retry every five seconds until the server is reachable
    for (;;) {

      // The parameter map is rebuilt on every attempt, but its values never change between
      // attempts, so each retry sends an identical request.
      Map<String, String> internalHttpParams = new HashMap<String, String>();
      internalHttpParams.put("userId", new StringBuilder(String.valueOf(userId)).toString());
      internalHttpParams.put("targetId", new StringBuilder(String.valueOf(targetId)).toString());
      internalHttpParams.put("sourceId", "01000002");
      responseString = HttpUtils.postWithRetry("http://sns.reader-host.example/sns/action/forward.do", internalHttpParams, context);

      // Only the exact "connection_fail" text causes a retry; any other response, including an
      // error body from the server, ends the loop and is parsed.
      if (!responseString.equals("connection_fail")) {
        break;
      }

      Thread.sleep(5000L);

    }

    // The caller gets only the reason string extracted by ReplyParser, not the raw response.
    return ReplyParser.parseResultReason(responseString);
  }

  /**
   * Sends sessionId as the content field together with the user and target ids. The sleep between
   * attempts can throw InterruptedException, which is declared here, so an interrupt is the way to
   * stop a caller stuck retrying.
   */
  @Override
  public String fetchSession(int userId, String sessionId, int targetId)
      throws InterruptedException {

    Context context = this.appContext;
    String responseString;

    for (;;) {

      Map<String, String> internalHttpParams = new HashMap<String, String>();
      internalHttpParams.put("userId", new StringBuilder(String.valueOf(userId)).toString());
      internalHttpParams.put("content", sessionId);
      internalHttpParams.put("targetId", new StringBuilder(String.valueOf(targetId)).toString());
      internalHttpParams.put("sourceId", "01000002");
      responseString = HttpUtils.postWithRetry("http://sns.reader-host.example/sns/action/speakTo.do", internalHttpParams, context);

      if (!responseString.equals("connection_fail")) {
        break;
      }

      Thread.sleep(5000L);
    }

    return ReplyParser.parseResultReason(responseString);
  }

  /**
   * Posts a reply in which pageIndex is sent as rootId, not as a page number. The loop ends only
   * by returning the parsed reason for a non-sentinel response or by an exception such as the
   * interrupt from sleep.
   */
  @Override
  public String fetchPage(int userId, String detail, int targetId, int pageIndex)
      throws InterruptedException {
    Context context = this.appContext;
    for (;;) {

      Map<String, String> httpParams = new HashMap<String, String>();
      httpParams.put("userId", new StringBuilder(String.valueOf(userId)).toString());
      httpParams.put("content", detail);
      httpParams.put("targetId", new StringBuilder(String.valueOf(targetId)).toString());
      httpParams.put("rootId", new StringBuilder(String.valueOf(pageIndex)).toString());
      httpParams.put("sourceId", "01000002");
      String responseString = HttpUtils.postWithRetry("http://sns.reader-host.example/sns/action/replyTo.do", httpParams, context);

      if (!responseString.equals("connection_fail")) {
        return ReplyParser.parseResultReason(responseString);
      }

      Thread.sleep(5000L);
    }

  }

  /**
   * Sends detail as content along with a photo id and path, and returns the parsed reason once the
   * server answers with anything other than the sentinel.
   */
  @Override
  public String fetchNote(int userId, String detail, int photoId, String photoPath)
      throws InterruptedException {
    Context context = this.appContext;
    String responseString;

    for (;;) {

      Map<String, String> httpParams = new HashMap<String, String>();
      httpParams.put("userId", new StringBuilder(String.valueOf(userId)).toString());
      httpParams.put("content", detail);
      httpParams.put("sourceId", "01000002");
      httpParams.put("photoId", new StringBuilder(String.valueOf(photoId)).toString());
      // A null photoPath is sent as an empty string so the map never holds null for that key.
      httpParams.put("photoPath", photoPath == null ? "" : photoPath);
      responseString = HttpUtils.postWithRetry("http://sns.reader-host.example/sns/action/speak.do", httpParams,
          context);

      if (!responseString.equals("connection_fail")) {
        break;
      }
      Thread.sleep(5000L);
    }

    return ReplyParser.parseResultReason(responseString);
  }

  /**
   * Uses the context argument rather than the constructor's for both the request and the local
   * records. When the parsed reason is "rs_succ", it also stores the sent message locally. For any
   * other reason, including null, it only returns that reason.
   */
  @Override
  @SneakyThrows
  public String postNote(int sourceId, String sourceName, int targetId,
      String targetName, int contentLength, Context context) {
    String reason_string = null;
    String urlString = "http://sns.reader-host.example/sns/action/sendMsg.do";
    String content = "";
    Context context2 = context;
    for (;;) {

      Map<String, String> httpParams = new HashMap<String, String>();
      httpParams.put("userId", new StringBuilder(String.valueOf(sourceId)).toString());
      httpParams.put("content", sourceName);
      httpParams.put("targetId", new StringBuilder(String.valueOf(targetId)).toString());
      httpParams.put("sourceId", "01000002");
      // actionId is added only for a positive contentLength; zero or a negative value leaves the
      // field out of the request entirely.
      if (contentLength > 0) {
        httpParams.put("actionId", new StringBuilder(String.valueOf(contentLength)).toString());
      }
      content = HttpUtils.postWithRetry(urlString, httpParams, context2);

      if (!content.equals("connection_fail")) {
        break;
      }
      Thread.sleep(5000L);
    }
    reason_string = ReplyParser.parseResultReason(content);

    // Testing for null first keeps a missing reason from throwing here and skips the local
    // bookkeeping.
    if (reason_string != null && reason_string.equals("rs_succ")) {

      String waiterName = UserDataStore.getInstance(context).getUser().getNickName();
      // The local copy of the text is template-filled: (#A#) becomes a fixed literal and (#B#)
      // becomes targetName. For example, "(#A#) to (#B#)" with targetName "reader2" yields that
      // literal followed by " to reader2". The text sent to the server was the unreplaced
      // sourceName.
      String str = sourceName.replace("(#A#)", "你");
      String content2 = str.replace("(#B#)", targetName);

      // The sender nickname is read from the stored user at send time and written to the send box
      // alongside the filled-in text.
      UserDataStore.getInstance(context).addUserMsgSendBox(sourceId, waiterName, content2, targetId,
          targetName);

      // The item reuses generic setters: title4 holds the message text, groupId the sender, count
      // the target, link the nickname, and date a fixed literal.
      ReadItem item = new ReadItem();
      item.setTitle4(content2);
      item.setGroupId(sourceId);
      item.setDate("我");
      item.setCount(targetId);
      item.setLink(UserDataStore.getInstance(context).getUser().getNickName());


      // The same item is also saved through LocalCommentRepository, keyed by sender and target.
      LocalCommentRepository databaseRecord = new LocalCommentRepository(context);
      databaseRecord.saveRecord(sourceId, targetId, item);
    }

    return reason_string;
  }

  /**
   * Fetches one page of replies between userId and targetId from the server only; no local cache
   * is read or written.
   */
  @Override
  @SneakyThrows
  public List listNotes(int userId, int targetId, int pageIndex, int pageSize) {
      Context context = this.appContext;
      String data;

      for (;;) {

      Map<String, String> params = new HashMap<String, String>();
      params.put("userId", new StringBuilder(String.valueOf(userId)).toString());
      params.put("targetId", new StringBuilder(String.valueOf(targetId)).toString());
      params.put("page", new StringBuilder(String.valueOf(pageIndex)).toString());
      params.put("pageSize", new StringBuilder(String.valueOf(pageSize)).toString());
      params.put("sourceId", "01000002");
      data = HttpUtils.postWithRetry("http://sns.reader-host.example/sns/action/reply.do", params, context);

      if (!data.equals("connection_fail")) {
        break;
      }
      Thread.sleep(5000L);
    }

    // pageIndex is passed to the parser so the parsed items can carry the page they came from.
    List localList = ReplyParser.parseReplies(data, pageIndex);

    // a trailing item marks that more pages can be loaded
    if ((localList != null) && (localList.size() > 0)) {
      int count = ((ReadItem) localList.get(0)).getTotalCount();
      // The total comes from the first parsed item. For example, pageIndex 2, pageSize 20, 20
      // items and a total of 50 gives 50 > 20 + 20 = 40 and 50 > 20, so a marker is appended. A
      // total of 40 adds none, and a total of 15 never adds one because it is not above pageSize.
      if ((count > localList.size() + (pageIndex - 1) * pageSize) && (count > pageSize)) {
        ReadItem item = new ReadItem();
        item.setHasMore(true);
        item.setPageIndex(pageIndex);
        localList.add(item);
      }
    }

    return localList;
  }

  /**
   * Reads a page of private messages only from UserDataStore and never contacts the server.
   */
  @Override
  public List listNotesByContext(Context paramContext, int userId,
      int pageIndex, int pageSize) {

    List list = UserDataStore.getInstance(paramContext).getPrivateMsgPage(userId, pageIndex, pageSize);

    for (ReadItem item : (List<ReadItem>) list) {
      // Each item whose read state is 1 is passed to updateUserPrivateMsgRead one at a time. The
      // page itself is returned with its items unchanged by this loop.
      if (item.getReadState() == 1)
        UserDataStore.getInstance(paramContext).updateUserPrivateMsgRead(item);
    }

    // Uses the same more-pages rule as the server lists, so callers can treat local and remote
    // pages alike.
    if ((list != null) && (list.size() > 0)) {
      int count = ((ReadItem) list.get(0)).getTotalCount();
      if ((count > list.size() + (pageIndex - 1) * pageSize) && (count > pageSize)) {
        ReadItem localNotice2 = new ReadItem();
        localNotice2.setHasMore(true);
        localNotice2.setPageIndex(pageIndex);
        list.add(localNotice2);
      }
    }

    return list;
  }

  /**
   * paramBoolean1 selects trying the StatusDatabase page first. paramBoolean2 controls both the
   * background sync of fresh results and the cached-page trailer item.
   */
  @Override
  @SneakyThrows
  public List listFilteredNotes(Context paramContext, int userId,
      int targetId, int pageIndex, int pageSize, boolean paramBoolean1, boolean paramBoolean2) {
      Context context = paramContext;

      List list = null;
      if (paramBoolean1)
        list = StatusDatabase.getInstance(paramContext).loadMyStatus(userId, pageIndex, pageSize);
      // Falls through to the server when the cache was not requested or returned null or an empty
      // list.
      if ((list == null) || (list.isEmpty()) || (!paramBoolean1)) {
          String data;
          for (;;) {

          Map<String, String> params = new HashMap<String, String>();
          params.put("userId", new StringBuilder(String.valueOf(userId)).toString());
          params.put("targetId", new StringBuilder(String.valueOf(targetId)).toString());
          params.put("page", new StringBuilder(String.valueOf(pageIndex)).toString());
          params.put("pageSize", new StringBuilder(String.valueOf(pageSize)).toString());
          params.put("sourceId", "01000002");
          data = HttpUtils.postWithRetry("http://sns.reader-host.example/sns/action/queryMy.do", params, context);

          if (!data.equals("connection_fail")) {
            break;
          }
          Thread.sleep(5000L);
        }

        list = ReplyParser.parseReplies(data, pageIndex);

        if (paramBoolean2) {

          // The thread gets its own copy so that marker items appended to list below are not part
          // of what it syncs.
          ArrayList localArrayList = new ArrayList();
          localArrayList.addAll(list);
          new ContentSyncThread(this, paramContext, userId, localArrayList).start();
        }
        // Clearing the flag records that the list now came from the server; both the marker's
        // fromCache value and the else branch read it.
        paramBoolean1 = false;
      }

      if ((list != null) && (list.size() > 0)) {
      int count = ((ReadItem) list.get(0)).getTotalCount();
      if ((count > list.size() + (pageIndex - 1) * pageSize) && (count > pageSize)) {
        ReadItem item = new ReadItem();
        item.setHasMore(true);
        item.setPageIndex(pageIndex);
        // fromCache is true only when the page came from StatusDatabase.
        item.setFromCache(paramBoolean1);
        list.add(item);
      }
      else if ((paramBoolean1) && (pageIndex > 1) && (paramBoolean2)){
        String specialItems = StatusDatabase.getInstance(paramContext).getUpdateTime(1);

        ReadItem item = StatusDatabase.newStatusForUser(specialItems);
        item.setTotal(count);
        item.setPageIndex(pageIndex);
        list.add(item);
      }
    }

    return list;
  }

  /**
   * Follows the same cache-then-server flow as listFilteredNotes for the public talk list. Here
   * every server fetch starts BookmarkSyncThread, and the trailer uses update-time key 4.
   */
  @Override
  @SneakyThrows
  public List listRecent(Context paramContext, int userId,
      int pageIndex, int pageSize, boolean paramBoolean) {
    String urlString = "http://sns.reader-host.example/sns/action/queryPublicTalk.do";
    Context context = paramContext;

    List list = null;
    if (paramBoolean)
      list = StatusDatabase.getInstance(paramContext).loadHallStatus(userId, pageIndex, pageSize);
    if ((list == null) || (list.isEmpty()) || (!paramBoolean)) {
      String responseString;
      for (;;) {

        Map<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("userId", new StringBuilder(String.valueOf(userId)).toString());
        httpParams.put("page", new StringBuilder(String.valueOf(pageIndex)).toString());
        httpParams.put("pageSize", new StringBuilder(String.valueOf(pageSize)).toString());
        httpParams.put("sourceId", "01000002");
        responseString = HttpUtils.postWithRetry(urlString, httpParams, context);

        if (!responseString.equals("connection_fail")) {
          break;
        }
        Thread.sleep(5000L);
      }

      list = ReplyParser.parseReplies(responseString, pageIndex);

      ArrayList localList2 = new ArrayList();
      localList2.addAll(list);
      // The copied list isolates the sync thread from the marker that may be appended further
      // down.
      new BookmarkSyncThread(this, paramContext, userId, localList2).start();
      paramBoolean = false;
    }

    if ((list != null) && (list.size() > 0)) {

      int count = ((ReadItem) list.get(0)).getTotalCount();
      if ((count > list.size() + (pageIndex - 1) * pageSize) && (count > pageSize)) {
        ReadItem item = new ReadItem();
        item.setHasMore(true);
        item.setPageIndex(pageIndex);
        item.setFromCache(paramBoolean);
        list.add(item);
      }

      else if ((paramBoolean) && (pageIndex > 1)) {

        String specialItems = StatusDatabase.getInstance(paramContext).getUpdateTime(4);
        ReadItem specialItem = StatusDatabase.newStatusForUser(specialItems);
        specialItem.setTotal(count);
        specialItem.setPageIndex(pageIndex);
        list.add(specialItem);
      }
    }

    return list;
  }

  /**
   * Returns the unread private messages straight from UserDataStore, with no paging and no marker.
   */
  @Override
  public List listFavorites(Context paramContext, int userId) {
    return UserDataStore.getInstance(paramContext).getUnreadPrivateMsgs(userId);
  }

  /**
   * Pages through the local send box, the same store that postNote writes to on success, and
   * appends the usual more-pages marker.
   */
  @Override
  public List listCategory(Context paramContext, int userId,
      int pageIndex, int pageSize) {
    List list = UserDataStore.getInstance(paramContext).getSendBoxMsgPage(userId, pageIndex, pageSize);

    if ((list != null) && (list.size() > 0)) {
      int count = ((ReadItem) list.get(0)).getTotalCount();
      if ((count > list.size() + (pageIndex - 1) * pageSize) && (count > pageSize)) {
        ReadItem localNotice2 = new ReadItem();
        localNotice2.setHasMore(true);
        localNotice2.setPageIndex(pageIndex);
        list.add(localNotice2);
      }
    }

    return list;
  }

  /**
   * Reads cached hall events, or else fetches the public feed through FeedApi. This path has no
   * sentinel retry loop, and the response is parsed as notifications rather than replies.
   */
  @Override
  public List listCategoryFiltered(Context paramContext, int userId,
      int pageIndex, int pageSize, boolean paramBoolean) {
      List list = null;

     if (paramBoolean) {
         list = StatusDatabase.getInstance(paramContext).loadHallEvent(userId, pageIndex, pageSize);
     }

      if ((list == null) || (list.isEmpty()) || (!paramBoolean)) {
          // the first page replaces the cached events
          if (pageIndex == 1) {
              // Only page 1 clears the cache, so later pages fetched from the server are added to
              // what is already stored.
              StatusDatabase.getInstance(paramContext).clearHallEvent(userId);
          }

          String feedData = FeedApi.queryPublicFeed(userId, pageIndex, pageSize, paramContext);
          list = ReplyParser.parseNotifications(feedData, pageIndex);

          ArrayList localArrayList = new ArrayList();
          localArrayList.addAll(list);
          // FavoriteSyncThread receives a copy of the fresh notifications, so the marker added
          // below stays out of it.
          new FavoriteSyncThread(this, paramContext, userId, localArrayList).start();
          paramBoolean = false;
      }

      if ((list != null) && (list.size() > 0)) {
          int i = ((ReadItem) list.get(0)).getTotalCount();
          if ((i > list.size() + (pageIndex - 1) * pageSize) && (i > pageSize)) {
              ReadItem notice = new ReadItem();
              notice.setHasMore(true);
              notice.setPageIndex(pageIndex);
              notice.setFromCache(paramBoolean);
              list.add(notice);

          } else if ((paramBoolean) && (pageIndex > 1)) {
              // The trailer for a cached later page uses update-time key 6.
              String localList6 = StatusDatabase.getInstance(paramContext).getUpdateTime(6);
              ReadItem localReadItem = StatusDatabase.newStatusForUser(localList6);
              localReadItem.setTotal(i);
              localReadItem.setPageIndex(pageIndex);
              list.add(localReadItem);
          }
      }
      return list;
  }

  /**
   * Sends paramString as the mood field and returns the parsed reason as soon as the server
   * answers with anything other than the sentinel.
   */
  @Override
  public String fetchSessionById(int paramInt, String paramString)
      throws InterruptedException {
      String str = "http://sns.reader-host.example/sns/action/modifyMood.do";
      Context context = this.appContext;

    for (;;) {

      Map<String, String> httpParams = new HashMap<String, String>();
      httpParams.put("userId", new StringBuilder(String.valueOf(paramInt)).toString());
      httpParams.put("mood", paramString);
      httpParams.put("sourceId", "01000002");
      String data = HttpUtils.postWithRetry(str, httpParams, context);

      if (!data.equals("connection_fail"))
        return ReplyParser.parseResultReason(data);
      Thread.sleep(5000L);
    }
  }

  /**
   * Posts the user and target pair to the mark-talk action; getTitle sends the same pair to the
   * delete-mark action.
   */
  @Override
  @SneakyThrows
  public String getSnippetById(int paramInt1, int paramInt2) {
    String urlString = "http://sns.reader-host.example/sns/action/markTalk.do";
    Context context = this.appContext;
    for (;;) {

      Map<String, String> httpParams = new HashMap<String, String>();
      httpParams.put("userId", new StringBuilder(String.valueOf(paramInt1)).toString());
      httpParams.put("targetId", new StringBuilder(String.valueOf(paramInt2)).toString());
      httpParams.put("sourceId", "01000002");
      String responseString = HttpUtils.postWithRetry(urlString, httpParams, context);

      if (!responseString.equals("connection_fail"))
        return ReplyParser.parseResultReason(responseString);
      Thread.sleep(5000L);

    }
  }

  /**
   * Fetches a feed page for targetId from the server only, parsed as notifications. The marker is
   * computed inside the loop before returning, so nothing runs after the loop.
   */
  @Override
  @SneakyThrows
  public List listBooksByPage(int userId, int targetId,
      int pageIndex, int pageSize) {
      Context localContext = this.appContext;

    for (;;) {

      Map<String, String> httpParams = new HashMap<String, String>();
      httpParams.put("userId", new StringBuilder(String.valueOf(userId)).toString());
      httpParams.put("targetId", new StringBuilder(String.valueOf(targetId)).toString());
      httpParams.put("page", new StringBuilder(String.valueOf(pageIndex)).toString());
      httpParams.put("pageSize", new StringBuilder(String.valueOf(pageSize)).toString());
      httpParams.put("sourceId", "01000002");
      String str1 = HttpUtils.postWithRetry("http://sns.reader-host.example/sns/action/queryHisFeed.do", httpParams, localContext);

      if (!str1.equals("connection_fail")) {

        List localList = ReplyParser.parseNotifications(str1, pageIndex);
        // Starts at -1 and is only read after being replaced by the first item's total.
        int i = -1;

        if ((localList != null) && (localList.size() > 0)) {
          i = ((ReadItem) localList.get(0)).getTotalCount();
          if ((i > localList.size() + (pageIndex - 1) * pageSize) && (i > pageSize)) {

              ReadItem localNotice1 = new ReadItem();
              localNotice1.setHasMore(true);
              localNotice1.setPageIndex(pageIndex);
              localList.add(localNotice1);
          }
        }

        return localList;
      }
      Thread.sleep(5000L);
    }
  }

  /**
   * Works like listCategoryFiltered for friend events: page 1 clears cached friend events before
   * FeedApi.queryFriendFeed is called. HistorySyncThread receives the copy, and the trailer uses
   * key 5.
   */
  @Override
  public List listTopics(Context paramContext, int userId,
      int pageIndex, int pageSize, boolean paramBoolean) {
    List list = null;

    if (paramBoolean)
      list = StatusDatabase.getInstance(paramContext).loadFriendEvent(userId, pageIndex, pageSize);
    String str2;
    if ((list == null) || (list.isEmpty()) || (!paramBoolean)) {

      if (pageIndex == 1) {
        StatusDatabase.getInstance(paramContext).clearFriendEvent(userId);
      }

      str2 = FeedApi.queryFriendFeed(userId, pageIndex, pageSize, paramContext);
      list = ReplyParser.parseNotifications(str2, pageIndex);

      ArrayList localArrayList = new ArrayList();
      localArrayList.addAll(list);
      new HistorySyncThread(this, paramContext, userId, localArrayList).start();
      paramBoolean = false;
    }

    if ((list != null) && (list.size() > 0)) {
      int i = ((ReadItem) list.get(0)).getTotalCount();
      if ((i > list.size() + (pageIndex - 1) * pageSize) && (i > pageSize)) {
        ReadItem notice = new ReadItem();
        notice.setHasMore(true);
        notice.setPageIndex(pageIndex);
        notice.setFromCache(paramBoolean);
        list.add(notice);

      } else if ((paramBoolean) && (pageIndex > 1)) {

        String localList5 = StatusDatabase.getInstance(paramContext).getUpdateTime(5);
        ReadItem localReadItem = StatusDatabase.newStatusForUser(localList5);
        localReadItem.setTotal(i);
        localReadItem.setPageIndex(pageIndex);
        list.add(localReadItem);
      }
    }
    return list;

  }

  /**
   * Posts ids as a single field to the delete-message action and returns the parsed reason once
   * the server answers.
   */
  @Override
  public String fetchTitle(int userId, String ids)
      throws InterruptedException {

      String str = "http://sns.reader-host.example/sns/action/deleteMsg.do";
      Context context = this.appContext;

    for (;;) {

      Map<String, String> httpParams = new HashMap<String, String>();
      httpParams.put("userId", new StringBuilder(String.valueOf(userId)).toString());
      httpParams.put("ids", new StringBuilder(String.valueOf(ids)).toString());
      httpParams.put("sourceId", "01000002");
      String data = HttpUtils.postWithRetry(str, httpParams, context);

      if (!data.equals("connection_fail"))
        return ReplyParser.parseResultReason(data);
      Thread.sleep(5000L);
    }
  }

  @Override
  @SneakyThrows
  public String getTitle(int userId, int targetId) {
      String str = "http://sns.reader-host.example/sns/action/delMarkTalk.do";
      Context context = this.appContext;

    for (;;) {
      Map<String, String> httpParams = new HashMap<String, String>();
      httpParams.put("userId", new StringBuilder(String.valueOf(userId)).toString());
      httpParams.put("targetId", new StringBuilder(String.valueOf(targetId)).toString());
      httpParams.put("sourceId", "01000002");
      String responseString = HttpUtils.postWithRetry(str, httpParams, context);

      if (!responseString.equals("connection_fail"))
        return ReplyParser.parseResultReason(responseString);
      Thread.sleep(5000L);
    }
  }

  /**
   * Reads cached at-me statuses, or else queries replies from the server. ShelfSyncThread gets a
   * copy of the fresh list, and the trailer uses update-time key 2.
   */
  @Override
  @SneakyThrows
  public List listRanking(Context paramContext, int userId,
      int pageIndex, int pageSize, boolean paramBoolean) {
    Context context = paramContext;

      List list = null;

    if (paramBoolean)
      list = StatusDatabase.getInstance(paramContext).loadAtMeStatus(userId, pageIndex, pageSize);

    if ((list == null) || (list.isEmpty()) || (!paramBoolean)) {
      String data;
      for (;;) {

        Map<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("userId", new StringBuilder(String.valueOf(userId)).toString());
        httpParams.put("page", new StringBuilder(String.valueOf(pageIndex)).toString());
        httpParams.put("pageSize", new StringBuilder(String.valueOf(pageSize)).toString());
        httpParams.put("sourceId", "01000002");
        data = HttpUtils.postWithRetry("http://sns.reader-host.example/sns/action/queryReply.do", httpParams, context);

        if (!data.equals("connection_fail")) {
          break;
        }
        Thread.sleep(5000L);
      }

      list = ReplyParser.parseReplies(data, pageIndex);

      ArrayList localArrayList = new ArrayList();
      localArrayList.addAll(list);
      new ShelfSyncThread(this, paramContext, userId, localArrayList).start();
      // After this, fromCache on any marker is false, because the data just came from the server.
      paramBoolean = false;
    }

    if ((list != null) && (list.size() > 0)) {
        int i = ((ReadItem) list.get(0)).getTotalCount();
        if ((i > list.size() + (pageIndex - 1) * pageSize) && (i > pageSize)) {

            ReadItem notice = new ReadItem();
            notice.setHasMore(true);
            notice.setPageIndex(pageIndex);
            notice.setFromCache(paramBoolean);
            list.add(notice);
        }

        else if ((paramBoolean) && (pageIndex > 1)) {

            String localList4 = StatusDatabase.getInstance(paramContext).getUpdateTime(2);
            ReadItem localReadItem = StatusDatabase.newStatusForUser(localList4);
            localReadItem.setTotal(i);
            localReadItem.setPageIndex(pageIndex);
            list.add(localReadItem);
        }

    }
    return list;
  }

  /**
   * Reads cached friend statuses, or else fetches the server page. CommentSyncThread gets a copy
   * of fresh results, and the trailer for a cached later page uses update-time key 3.
   */
  @Override
  @SneakyThrows
  public List listSearch(Context paramContext, int userId,
      int pageIndex, int pageSize, boolean paramBoolean) {
      Context context = paramContext;

      List list = null;
    if (paramBoolean)
      list = StatusDatabase.getInstance(paramContext).loadFriendStatus(userId, pageIndex, pageSize);

    if ((list == null) || (list.isEmpty()) || (!paramBoolean)) {
      String data;
      for (;;) {

        Map<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("userId", new StringBuilder(String.valueOf(userId)).toString());
        httpParams.put("page", new StringBuilder(String.valueOf(pageIndex)).toString());
        httpParams.put("pageSize", new StringBuilder(String.valueOf(pageSize)).toString());
        httpParams.put("sourceId", "01000002");
        data = HttpUtils.postWithRetry("http://sns.reader-host.example/sns/action/qs.do", httpParams, context);

        if (!data.equals("connection_fail")) {
          break;
        }
        Thread.sleep(5000L);
      }

      list = ReplyParser.parseReplies(data, pageIndex);
      List localArrayList = new ArrayList();
      localArrayList.addAll(list);
      new CommentSyncThread(this, paramContext, userId, localArrayList).start();
      paramBoolean = false;
    }

    if ((list != null) && (list.size() > 0)) {
      int count = ((ReadItem) list.get(0)).getTotalCount();
      // Uses the same rule as the other lists: a marker is added only when the total exceeds both
      // the items seen so far and one page size.
      if ((count > list.size() + (pageIndex - 1) * pageSize) && (count > pageSize)) {
        ReadItem localReadItem = new ReadItem();
        localReadItem.setHasMore(true);
        localReadItem.setPageIndex(pageIndex);
        localReadItem.setFromCache(paramBoolean);
        list.add(localReadItem);
      } else if ((paramBoolean) && (pageIndex > 1)) {
        String localList2 = StatusDatabase.getInstance(paramContext).getUpdateTime(3);
        ReadItem  specialItem = StatusDatabase.newStatusForUser(localList2);
          specialItem.setTotal(count);
          specialItem.setPageIndex(pageIndex);
          list.add(specialItem);
      }
    }
      return list;
  }

}
