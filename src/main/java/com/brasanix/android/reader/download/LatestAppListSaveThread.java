/*
 * Saves a fetched latest-app list on a background thread, then stores the current time as its
 * update time under categoryCode(id, false, true), the key listBooksRanked reads back. The caller
 * passes a copy of the page, so its returned list can gain a marker item without changing what is
 * saved.
 */
package com.brasanix.android.reader.download;

import android.content.Context;

import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.db.CategoryDao;

import java.util.List;

final class LatestAppListSaveThread extends Thread
{
  private final int categoryId;
  private final Context context;
  private final List list;
  private AppStoreService service;

  LatestAppListSaveThread(AppStoreService paramAppStoreService, Context paramContext, List paramList, int paramInt)
  {
    this.service = paramAppStoreService;
    this.context = paramContext;
    this.list = paramList;
    this.categoryId = paramInt;
  }

  @Override
  public final void run()
  {
    CategoryDao.getInstance(this.context).saveApps("TLatestAppList", this.list);
    CategoryDao.getInstance(this.context).saveUpdateTime(CategoryDao.categoryCode(this.categoryId, false, true), CachePolicy.getCurrentTime());
  }
}
