/*
 * Implements BookListApi against remote store and social endpoints, backed by a local category
 * cache. The network methods share one pattern: build a string parameter map tagged with a fixed
 * sourceId, post it with HttpUtils.postWithRetry, and loop with a five-second sleep for as long as
 * the reply equals the connection_fail sentinel. They therefore block the calling thread until a
 * real reply arrives. The three list-by-category methods can read the DAO cache first, and
 * otherwise fetch a page and hand a copy of it to a save thread. Paged results gain a trailing
 * load-more item when the first item's total exceeds what this page and the earlier pages hold.
 */
package com.brasanix.android.reader.download;

import android.content.Context;
import android.os.Build;

import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.db.CategoryDao;
import com.brasanix.android.reader.network.AppStoreApi;
import com.brasanix.android.reader.network.HttpUtils;
import com.brasanix.android.reader.service.BookListApi;
import com.brasanix.android.reader.download.json.CommentParser;
import com.brasanix.android.reader.download.json.ProductJsonParser;
import com.brasanix.android.reader.ui.model.BookInfo2;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AppStoreService
  implements BookListApi
{
  /**
   * Context used for every HTTP post here; the cache methods instead use the context passed to
   * them.
   */
  private Context context;

  public AppStoreService(Context paramContext)
  {
    this.context = paramContext;
  }

  /**
   * Posts a score for a target on behalf of a user and returns the value CommentParser.parseScore
   * reads from the reply.
   */
  @Override
  public final int getTotal(int paramInt1, int paramInt2, int paramInt3)
  {
    try
    {
      // retries every 5 seconds until the server answers
      while (true)
      {
        Context localContext = this.context;
        HashMap localHashMap = new HashMap();
        // Integers are sent as decimal strings, e.g. userId 42 becomes "42".
        localHashMap.put("userId", new StringBuilder(String.valueOf(paramInt1)).toString());
        localHashMap.put("targetId", new StringBuilder(String.valueOf(paramInt2)).toString());
        localHashMap.put("score", new StringBuilder(String.valueOf(paramInt3)).toString());
        localHashMap.put("sourceId", "01000002");
        String str = HttpUtils.postWithRetry("http://sns.appvendor.example/sns/action/scoreApp.do", localHashMap, localContext);
        // Only the exact sentinel string causes a retry; any other reply, including an error body,
        // goes to the parser.
        if (!str.equals("connection_fail"))
          return CommentParser.parseScore(str);
        // An InterruptedException from this sleep is caught below and rethrown unchecked through
        // sneakyThrow, so callers receive it even though the method declares no checked exception.
        Thread.sleep(5000L);
      }
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  /**
   * Fetches product detail. It posts the product id and device details to the host given as the
   * last argument, then passes that reply, together with a second detail fetch through
   * AppStoreApi, to ProductJsonParser.parseProductDetail.
   */
  @Override
  public final BookInfo2 findBook(int paramInt1, int paramInt2, String paramString1, String paramString2, String paramString3)
  {
    try
    {
      while (true)
      {
        Context localContext = this.context;
        String str = paramString1;
        HashMap localHashMap = new HashMap();
        // One specific model string is swapped for a fixed device name before sending;
        // AppStoreApi.fetchProductDetail still receives the unchanged paramString1.
        if (str.equals("google_sdk"))
          str = "HTC Desire";
        localHashMap.put("pId", new StringBuilder(String.valueOf(paramInt2)).toString());
        localHashMap.put("phoneType", str);
        localHashMap.put("resolution", paramString2);
        localHashMap.put("platType", "1");
        // Build.VERSION.SDK is the platform API level as a string.
        localHashMap.put("platVersion", Build.VERSION.SDK);
        localHashMap.put("sourceId", "01000002");
        String str2 = HttpUtils.postWithRetry("http://" + paramString3 + "/appstore/pddt", localHashMap, localContext);
        // The second fetch runs only after a non-sentinel reply, so it happens once per successful
        // attempt.
        if (!str2.equals("connection_fail"))
          return ProductJsonParser.parseProductDetail(str2, AppStoreApi.fetchProductDetail(paramInt1, paramInt2, paramString1, paramString2, this.context), paramInt2);
        Thread.sleep(5000L);
      }
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  /**
   * Fetches one page of comments for a target and parses it with CommentParser, which also
   * receives the page number.
   */
  @Override
  public final List listBooksPaged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    try
    {
      while (true)
      {
        Context localContext = this.context;
        HashMap localHashMap = new HashMap();
        localHashMap.put("userId", new StringBuilder(String.valueOf(paramInt1)).toString());
        localHashMap.put("targetId", new StringBuilder(String.valueOf(paramInt2)).toString());
        localHashMap.put("page", "" + paramInt3);
        localHashMap.put("pageSize", "" + paramInt4);
        localHashMap.put("sourceId", "01000002");
        String str = HttpUtils.postWithRetry("http://sns.appvendor.example/sns/action/queryAppComment.do", localHashMap, localContext);
        if (!str.equals("connection_fail"))
        {
          List localList = CommentParser.parseComments(str, paramInt3);
          if ((localList != null) && (localList.size() > 0))
          {
            // The first item's share count is taken as the total number of comments across all
            // pages.
            int i = ((ReadItem)localList.get(0)).getShareCount();
            // append a "load more" marker while further pages exist
            if ((i > (paramInt3 - 1) * paramInt4 + localList.size()) && (i > paramInt4))
            {
              // Example: total 45, page 2, pageSize 20, 20 items. Since 45 > 20 + 20 and 45 > 20,
              // a marker carrying page 2 is added. On page 3 with 5 items, 45 > 45 fails and no
              // marker is added.
              ReadItem localReadItem = new ReadItem();
              localReadItem.setLoadMore(true);
              localReadItem.setPageNumber(paramInt3);
              localList.add(localReadItem);
            }
          }
          // A null or empty parse result is returned unchanged, with no marker.
          return localList;
        }
        Thread.sleep(5000L);
      }
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  /**
   * Posts the text as a comment on the target, then parses the reply as a one-item first page.
   * Unlike the other network methods, it declares InterruptedException instead of wrapping its
   * loop in try and sneakyThrow.
   */
  @Override
  public final List listByKeyword(int paramInt1, int paramInt2, String paramString)
    throws InterruptedException
  {
    while (true)
    {
      Context localContext = this.context;
      // i is sent as toUserId and also counts as the items before this page in the marker test
      // below.
      int i = 0;
      HashMap localHashMap = new HashMap();
      localHashMap.put("userId", new StringBuilder(String.valueOf(paramInt1)).toString());
      localHashMap.put("targetId", new StringBuilder(String.valueOf(paramInt2)).toString());
      localHashMap.put("content", paramString);
      localHashMap.put("toUserId", new StringBuilder(String.valueOf(i)).toString());
      localHashMap.put("page", new StringBuilder().append(1).toString());
      localHashMap.put("pageSize", new StringBuilder().append(1).toString());
      localHashMap.put("sourceId", "01000002");
      String str = HttpUtils.postWithRetry("http://sns.appvendor.example/sns/action/commentApp.do", localHashMap, localContext);
      if (!str.equals("connection_fail"))
      {
        List localList = CommentParser.parseComments(str, 1);
        if ((localList != null) && (localList.size() > 0))
        {
          int j = ((ReadItem)localList.get(0)).getShareCount();
          // With page 1 and pageSize 1, the test reduces to total > returned count and total > 1.
          // For example, total 3 with one item adds a marker for page 1.
          if ((j > i + localList.size()) && (j > 1))
          {
            ReadItem localReadItem = new ReadItem();
            localReadItem.setLoadMore(true);
            localReadItem.setPageNumber(1);
            localList.add(localReadItem);
          }
        }
        return localList;
      }
      Thread.sleep(5000L);
    }
  }

  /**
   * Searches apps by keyword and type. It parses the reply with parseHomeProductList and applies
   * the same load-more rule, using the first BookInfo2's total count.
   */
  @Override
  public final List listByQuery(int paramInt1, String paramString1, String paramString2, int paramInt2, int paramInt3)
  {
    try
    {
      while (true)
      {
        Context localContext = this.context;
        HashMap localHashMap = new HashMap();
        localHashMap.put("userId", new StringBuilder(String.valueOf(paramInt1)).toString());
        localHashMap.put("keyword", paramString1);
        localHashMap.put("type", new StringBuilder(String.valueOf(paramString2)).toString());
        localHashMap.put("page", "" + paramInt2);
        localHashMap.put("pageSize", "" + paramInt3);
        localHashMap.put("platType", "1");
        localHashMap.put("sourceId", "01000002");
        String str = HttpUtils.postWithRetry("http://app.appvendor.example/appstore/searchApp", localHashMap, localContext);
        if (!str.equals("connection_fail"))
        {
          List localList = ProductJsonParser.parseHomeProductList(str, paramInt2, paramInt3);
          if ((localList != null) && (localList.size() > 0))
          {
            int i = ((BookInfo2)localList.get(0)).getTotalCount();
            if ((i > (paramInt2 - 1) * paramInt3 + localList.size()) && (i > paramInt3))
            {
              BookInfo2 localBookInfo2 = new BookInfo2();
              localBookInfo2.setLoadMore(true);
              localBookInfo2.setPageNumber(paramInt2);
              localList.add(localBookInfo2);
            }
          }
          return localList;
        }
        Thread.sleep(5000L);
      }
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  /**
   * Returns cached categories when any exist and starts AppListPrefetchThread to refresh them in
   * the background. With a null or empty cache it fetches and saves synchronously when online, and
   * returns a new empty list when offline.
   */
  @Override
  public final List listBooksFor(Context paramContext, int paramInt)
  {
    List localList = CategoryDao.getInstance(paramContext).getAllCategories();
    if ((localList == null) || (localList.isEmpty()))
    {
      if (NetworkUtil.isConnected(paramContext))
      {
        localList = ProductJsonParser.parseCategories(AppStoreApi.fetchCategory(paramInt, paramContext));
        CategoryDao.getInstance(paramContext).saveCategories(localList);
      }
      else
      {
        localList = new ArrayList();
      }
    }
    else
      new AppListPrefetchThread(this, paramContext, paramInt).start();
    return localList;
  }

  /**
   * Returns one page of apps for a category. When paramBoolean asks for the cache, a non-empty DAO
   * page is used as is. Otherwise the page is fetched with no sort key, copied to
   * CategoryListSaveThread, and paramBoolean is cleared so the steps below treat the list as
   * fresh.
   */
  @Override
  public final List listBooksFiltered(Context paramContext, int paramInt1, int paramInt2, int paramInt3, String paramString1, String paramString2, boolean paramBoolean, String paramString3)
  {
    Object localObject = null;
    if (paramBoolean)
      localObject = CategoryDao.getInstance(paramContext).getAppsByCategory(paramInt1, paramInt2, paramInt3);
    // fall back to the server when the cache is unused or empty
    if ((localObject == null) || (((List)localObject).isEmpty()) || (!paramBoolean))
    {
      localObject = ProductJsonParser.parseProductList(AppStoreApi.fetchPage(paramInt1, paramInt2, paramInt3, null, paramString1, paramString2, paramString3, paramContext), paramInt1, paramInt2);
      // The save thread gets its own copy because the returned list may receive an extra marker
      // item below.
      ArrayList localArrayList = new ArrayList();
      localArrayList.addAll((List)localObject);
      new CategoryListSaveThread(this, paramContext, localArrayList, paramInt1).start();
      // With the flag cleared, a fetched page's marker gets hasMore false and never takes the
      // cache-time branch.
      paramBoolean = false;
    }
    if ((localObject != null) && (((List)localObject).size() > 0))
    {
      int i = ((BookInfo2)((List)localObject).get(0)).getTotalCount();
      if ((i > (paramInt2 - 1) * paramInt3 + ((List)localObject).size()) && (i > paramInt3))
      {
        BookInfo2 localBookInfo2 = new BookInfo2();
        localBookInfo2.setLoadMore(true);
        localBookInfo2.setPageNumber(paramInt2);
        // hasMore records whether this page came from the cache.
        localBookInfo2.setHasMore(paramBoolean);
        ((List)localObject).add(localBookInfo2);
      }
      else if ((paramBoolean) && (paramInt2 > 1))
      {
        // For a cached page after the first with no further pages, this appends an item built from
        // the category's stored update time, carrying the total and the page number. Page 1 never
        // gets one.
        BookInfo2 localBookInfo3 = CategoryDao.newAppInfo(CategoryDao.getInstance(paramContext).getUpdateTime(paramInt1));
        localBookInfo3.setTotal(i);
        localBookInfo3.setPageNumber(paramInt2);
        ((List)localObject).add(localBookInfo3);
      }
    }
    return (List)localObject;
  }

  /**
   * Posts a share of a target with the given share text and returns the reason string
   * CommentParser.parseResultReason extracts from the reply.
   */
  @Override
  public final String getBookTitle(int paramInt1, int paramInt2, String paramString)
  {
    try
    {
      while (true)
      {
        Context localContext = this.context;
        HashMap localHashMap = new HashMap();
        localHashMap.put("userId", new StringBuilder(String.valueOf(paramInt1)).toString());
        localHashMap.put("targetId", new StringBuilder(String.valueOf(paramInt2)).toString());
        localHashMap.put("sourceId", "01000002");
        localHashMap.put("toShare", paramString);
        String str = HttpUtils.postWithRetry("http://sns.appvendor.example/sns/action/shareApp.do", localHashMap, localContext);
        if (!str.equals("connection_fail"))
          return CommentParser.parseResultReason(str);
        Thread.sleep(5000L);
      }
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  /**
   * Same flow as listBooksFiltered, but it reads the cached hot apps, fetches with the "hotest"
   * sort key and saves through HotestAppListSaveThread.
   */
  @Override
  public final List listBooksSorted(Context paramContext, int paramInt1, int paramInt2, int paramInt3, String paramString1, String paramString2, boolean paramBoolean, String paramString3)
  {
    Object localObject = null;
    if (paramBoolean)
      localObject = CategoryDao.getInstance(paramContext).getHotestApps(paramInt1, paramInt2, paramInt3);
    if ((localObject == null) || (((List)localObject).isEmpty()) || (!paramBoolean))
    {
      localObject = ProductJsonParser.parseProductList(AppStoreApi.fetchPage(paramInt1, paramInt2, paramInt3, "hotest", paramString1, paramString2, paramString3, paramContext), paramInt1, paramInt2);
      ArrayList localArrayList = new ArrayList();
      localArrayList.addAll((List)localObject);
      new HotestAppListSaveThread(this, paramContext, localArrayList, paramInt1).start();
      paramBoolean = false;
    }
    if ((localObject != null) && (((List)localObject).size() > 0))
    {
      int i = ((BookInfo2)((List)localObject).get(0)).getTotalCount();
      if ((i > (paramInt2 - 1) * paramInt3 + ((List)localObject).size()) && (i > paramInt3))
      {
        BookInfo2 localBookInfo2 = new BookInfo2();
        localBookInfo2.setLoadMore(true);
        localBookInfo2.setPageNumber(paramInt2);
        localBookInfo2.setHasMore(paramBoolean);
        ((List)localObject).add(localBookInfo2);
      }
      else if ((paramBoolean) && (paramInt2 > 1))
      {
        // The update time is looked up under categoryCode(id, true, false), the key
        // HotestAppListSaveThread writes, so a cached page reports its last save time.
        BookInfo2 localBookInfo3 = CategoryDao.newAppInfo(CategoryDao.getInstance(paramContext).getUpdateTime(CategoryDao.categoryCode(paramInt1, true, false)));
        localBookInfo3.setTotal(i);
        localBookInfo3.setPageNumber(paramInt2);
        ((List)localObject).add(localBookInfo3);
      }
    }
    return (List)localObject;
  }

  /**
   * Same flow again, using the latest-app cache, the "newest" sort key and
   * LatestAppListSaveThread.
   */
  @Override
  public final List listBooksRanked(Context paramContext, int paramInt1, int paramInt2, int paramInt3, String paramString1, String paramString2, boolean paramBoolean, String paramString3)
  {
    Object localObject = null;
    if (paramBoolean)
      localObject = CategoryDao.getInstance(paramContext).getLatestApps(paramInt1, paramInt2, paramInt3);
    if ((localObject == null) || (((List)localObject).isEmpty()) || (!paramBoolean))
    {
      localObject = ProductJsonParser.parseProductList(AppStoreApi.fetchPage(paramInt1, paramInt2, paramInt3, "newest", paramString1, paramString2, paramString3, paramContext), paramInt1, paramInt2);
      ArrayList localArrayList = new ArrayList();
      localArrayList.addAll((List)localObject);
      new LatestAppListSaveThread(this, paramContext, localArrayList, paramInt1).start();
      paramBoolean = false;
    }
    if ((localObject != null) && (((List)localObject).size() > 0))
    {
      int i = ((BookInfo2)((List)localObject).get(0)).getTotalCount();
      if ((i > (paramInt2 - 1) * paramInt3 + ((List)localObject).size()) && (i > paramInt3))
      {
        BookInfo2 localBookInfo2 = new BookInfo2();
        localBookInfo2.setLoadMore(true);
        localBookInfo2.setPageNumber(paramInt2);
        localBookInfo2.setHasMore(paramBoolean);
        ((List)localObject).add(localBookInfo2);
      }
      else if ((paramBoolean) && (paramInt2 > 1))
      {
        // The key categoryCode(id, false, true) matches the one LatestAppListSaveThread writes.
        BookInfo2 localBookInfo3 = CategoryDao.newAppInfo(CategoryDao.getInstance(paramContext).getUpdateTime(CategoryDao.categoryCode(paramInt1, false, true)));
        localBookInfo3.setTotal(i);
        localBookInfo3.setPageNumber(paramInt2);
        ((List)localObject).add(localBookInfo3);
      }
    }
    return (List)localObject;
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    // The cast to T is unchecked after erasure, so the original throwable propagates unchanged.
    // The RuntimeException return type only lets callers write throw sneakyThrow(...) so the
    // compiler sees that path end.
    throw (T) paramThrowable;
  }
}
