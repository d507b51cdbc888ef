package com.brasanix.android.reader.download;

import android.content.Context;

import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.db.UserDatabase;

import java.util.List;

/**
 * Writes a chapter list under the given flag and then stamps the sync time under key 100, in
 * that order, off the calling thread.
 */
final class ChapterSaveThread2 extends Thread {

  private final int progress;
  private UserApiImpl owner;

  private final List chapters;

  private final Context context;

  ChapterSaveThread2(UserApiImpl owner, Context context, int flag, List chapters) {
    this.owner = owner;
    this.context = context;
    this.progress = flag;
    this.chapters = chapters;
  }

  @Override
  public final void run() {

    // Both saves use the same database instance for this context.
    UserDatabase.getInstance(context).saveFriends(progress, this.chapters);
    UserDatabase.getInstance(context).saveUpdateTime(100, CachePolicy.getCurrentTime());
  }
}
