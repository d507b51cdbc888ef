/*
 * Book list lookups, several of which take a Context, int arguments, two strings, a flag and a
 * third string. findBook returns a single BookInfo2, getBookTitle a string and getTotal an int.
 * listByKeyword is the only method that declares InterruptedException, so its callers must handle
 * it.
 */
package com.brasanix.android.reader.service;

import android.content.Context;

import com.brasanix.android.reader.ui.model.BookInfo2;

import java.util.List;

public interface BookListApi {
    List listBooksSorted(Context context, int i, int i2, int i3, String str, String str2, boolean z, String str3);

    BookInfo2 findBook(int i, int i2, String str, String str2, String str3);

    String getBookTitle(int i, int i2, String str);

    List listBooksPaged(int i, int i2, int i3, int i4);

    List listByKeyword(int i, int i2, String str) throws InterruptedException;

    List listBooksFor(Context context, int i);

    List listBooksFiltered(Context context, int i, int i2, int i3, String str, String str2, boolean z, String str3);

    List listByQuery(int i, String str, String str2, int i2, int i3);

    List listBooksRanked(Context context, int i, int i2, int i3, String str, String str2, boolean z, String str3);

    int getTotal(int i, int i2, int i3);
}
