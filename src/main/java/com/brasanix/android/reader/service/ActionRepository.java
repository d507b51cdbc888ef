/*
 * Contract for sending, querying and caching user actions, implemented by ActionRepositoryImpl.
 * Only deleteActions and sendFeedback declare InterruptedException. The other network calls in
 * that implementation block until a reply arrives but surface interrupts unchecked.
 */
package com.brasanix.android.reader.service;

import android.content.Context;

import com.brasanix.android.reader.ui.model.ChapterSummary;

import java.util.List;

public interface ActionRepository {
    ChapterSummary getItem(Context context, int i);

    String sendAction(Context context, int i, int i2, String str, int i3, String str2);

    void refreshGifs(Context context, List list);

    int getCount(Context context, int i);

    void removeItem(Context context, int i);

    String deleteActions(int i, String str) throws InterruptedException;

    List listItems(Context context, int i);

    String sendFeedback(int i, String str) throws InterruptedException;

    List queryMagicTypes(int i, String str);

    List queryActionTypes(int i, String str);

    ChapterSummary findFirstItem(Context context, int i);

    List listCache(Context context, int i);

    void removeItems(Context context, List list);
}
