/*
 * Implements ReadingRecordApi on the local PrivateMsgDao store rather than the network.
 * listRecords reads one page and appends the same load-more marker item the network lists use. The
 * save methods set a count on each ReadItem before storing it under an owner id.
 */
package com.brasanix.android.reader.download;

import android.content.Context;

import com.brasanix.android.reader.db.PrivateMsgDao;
import com.brasanix.android.reader.service.ReadingRecordApi;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.Iterator;
import java.util.List;

public final class LocalCommentRepository
  implements ReadingRecordApi
{
  private Context context;

  public LocalCommentRepository(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public final List listRecords(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // A null or empty result is returned as is, with no marker.
    List localList = PrivateMsgDao.getInstance(this.context).getMessages(paramInt1, paramInt2, paramInt3, paramInt4);
    if ((localList != null) && (localList.size() > 0))
    {
      int i = ((ReadItem)localList.get(0)).getShareCount();
      if ((i > (paramInt3 - 1) * paramInt4 + localList.size()) && (i > paramInt4))
      {
        ReadItem localReadItem = new ReadItem();
        localReadItem.setLoadMore(true);
        localReadItem.setPageNumber(paramInt3);
        localList.add(localReadItem);
      }
    }
    return localList;
  }

  @Override
  public final boolean hasRecord(int paramInt)
  {
    // Deletes the message with the given id and returns the DAO's result.
    return PrivateMsgDao.getInstance(this.context).deleteMessage(paramInt);
  }

  @Override
  public final boolean saveRecord(int paramInt1, int paramInt2, ReadItem paramReadItem)
  {
    // The count field carries paramInt2 into storage.
    paramReadItem.setCount(paramInt2);
    return PrivateMsgDao.getInstance(this.context).saveMessage(paramInt1, paramReadItem);
  }

  @Override
  public final boolean saveRecords(int paramInt, List paramList)
  {
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      ReadItem localReadItem = (ReadItem)localIterator.next();
      // Fills the two placeholders in title4: the first with the item's date, the second with a
      // fixed word.
      localReadItem.setTitle4(localReadItem.getTitle4().replace("(#A#)", localReadItem.getDate()).replace("(#B#)", "你"));
      // For batch saves, each item's count comes from its own group id.
      localReadItem.setCount(localReadItem.getGroupId());
      PrivateMsgDao.getInstance(this.context).saveMessage(paramInt, localReadItem);
    }
    // Returns true whatever saveMessage reports; an empty list stores nothing.
    return true;
  }
}
