/*
 * Refreshes the cached category list on a background thread. When the device is online, run
 * fetches the categories for one id from the store API, parses them and saves them through the
 * category DAO. Offline it does nothing. AppStoreService.listBooksFor starts it only when cached
 * categories already exist, so that caller returns the cached list while this thread replaces the
 * stored copy.
 */
package com.brasanix.android.reader.download;

import android.content.Context;

import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.db.CategoryDao;
import com.brasanix.android.reader.network.AppStoreApi;
import com.brasanix.android.reader.download.json.ProductJsonParser;

import java.util.List;

final class AppListPrefetchThread extends Thread
{
  private final int categoryId;
  private final Context context;
  private AppStoreService service;

  AppListPrefetchThread(AppStoreService paramAppStoreService, Context paramContext, int paramInt)
  {
    this.service = paramAppStoreService;
    this.context = paramContext;
    this.categoryId = paramInt;
  }

  @Override
  public final void run()
  {
    if (NetworkUtil.isConnected(this.context))
    {
      List localList = ProductJsonParser.parseCategories(AppStoreApi.fetchCategory(this.categoryId, this.context));
      CategoryDao.getInstance(this.context).saveCategories(localList);
    }
  }
}
