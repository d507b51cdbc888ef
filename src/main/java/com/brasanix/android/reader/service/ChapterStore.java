/*
 * Chapter storage contract implemented by ChapterRepositoryImpl, covering local chapter and
 * bookmark reads, bookshelf listings and two download paths. downloadChapter is the only member
 * declaring InterruptedException. In that implementation downloadChapters starts a background
 * thread, while downloadPages blocks the caller.
 */
package com.brasanix.android.reader.service;

import android.content.Context;

import com.brasanix.android.reader.ui.model.BookDetail;

import java.util.List;

public interface ChapterStore {
    boolean hasChapter(Context context, int i, int i2);

    BookDetail downloadChapter(Context context, int i, int i2, int i3) throws InterruptedException;

    List listSaved(Context context);

    Object loadBookmark(Context context);

    List listChapterBookmarks(Context context, int i);

    List listChapterPages(Context context, int i, int i2, int i3);

    BookDetail loadChapterEntry(Context context, int i);

    boolean saveChapter(Context context, int i, BookDetail bookDetail);

    boolean isChapterCached(Context context, int i, int i2);

    void downloadChapters(Context context, int i, int i2, int i3, boolean z);

    boolean removeBookmark(Context context, Object obj);

    void downloadPages(Context context, int i, int i2, int i3, boolean z);
}
