/*
 * Book service contract covering shelf and book lists, chapter loading and file metadata.
 * loadChapter and loadChapterForPage return ReaderSettings and are the only members that declare
 * InterruptedException; loadChapterByName returns the same type without it. BookFile values are
 * read by loadBookInfo or loadCurrentBookInfo and written by saveBookInfo, which reports a
 * boolean. Several loaders return plain strings, publishBook takes an int, seven strings and two
 * flags, and isOnline and isDownloading expose boolean states.
 */
package com.brasanix.android.reader.service;

import android.content.Context;

import com.brasanix.android.reader.ui.model.BookFile;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.List;

public interface BookService {
    int getCount();

    List listShelf(Context context, int i, int i2, int i3);

    List listShelfFiltered(Context context, int i, int i2, int i3, boolean z);

    List listBooks(int i, int i2, int i3);

    List searchBooks(String str, String str2, String str3);

    boolean isOnline();

    BookFile loadBookInfo(String str, String str2, String str3);

    boolean saveBookInfo(BookFile bookFile);

    ReaderSettings loadChapterForPage(int i, int i2) throws InterruptedException;

    ReaderSettings loadChapter(int i) throws InterruptedException;

    ReaderSettings loadChapterByName(int i, String str);

    String loadChapterIndex(int i, int i2);

    void deleteLocalFile(String str);

    BookFile loadCurrentBookInfo();

    boolean publishBook(int i, String str, String str2, String str3, String str4, String str5, String str6, boolean z, boolean z2, String str7);

    String loadChapterText(int i, int i2);

    List listRecommended(int i, int i2, int i3, int i4);

    String loadUserText(int i, String str);

    String loadAppText(int i, String str, int i2);

    String getToken();

    List listHistory(int i, int i2, int i3, int i4);

    List listBookmarks(int i, int i2, int i3);

    String loadActionText(int i, String str, int i2, String str2);

    List listAll();

    List listChapters(int i, int i2, int i3, int i4);

    boolean isDownloading();

    List listComments(int i, String str, String str2, int i2, int i3, int i4);
}
