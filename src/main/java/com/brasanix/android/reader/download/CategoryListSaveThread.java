package com.brasanix.android.reader.download;

import android.content.Context;

import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.db.CategoryDao;

import java.util.List;

/**
 * Saves a fetched category app list in the background, then records the current time as its cache
 * policy under the plain category id.
 */
final class CategoryListSaveThread extends Thread
{
  private final int categoryId;
  private final Context context;
  private final List list;
  private AppStoreService service;

  CategoryListSaveThread(AppStoreService paramAppStoreService, Context paramContext, List paramList, int paramInt)
  {
    this.service = paramAppStoreService;
    this.context = paramContext;
    this.list = paramList;
    this.categoryId = paramInt;
  }

  @Override
  public final void run()
  {
    CategoryDao.getInstance(this.context).saveApps("TAppCategoryList", this.list);
    // The plain id is the key listBooksFiltered looks up through getUpdateTime.
    CategoryDao.getInstance(this.context).saveUpdateTime(this.categoryId, CachePolicy.getCurrentTime());
  }
}
