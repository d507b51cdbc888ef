/*
 * Contract for note and listing calls. The five fetch methods return strings and are the only
 * members declaring InterruptedException. postNote also returns a string but takes a Context and
 * declares no checked exception. The list methods split into Context-based ones, several with one
 * or two boolean flags, and plain int-argument ones. findNote returns a single ReadItem and
 * countItems an int.
 */
package com.brasanix.android.reader.service;

import android.content.Context;

import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.List;

public interface NoteApi {
    String getSnippet(int i, int i2);

    String getSnippetById(int i, int i2);

    List listBooksByPage(int i, int i2, int i3, int i4);

    List listFilteredNotes(Context context, int i, int i2, int i3, int i4, boolean z, boolean z2);

    ReadItem findNote(int i, String str);

    String fetchSession(int i, String str, int i2) throws InterruptedException;

    String fetchSessionById(int i, String str) throws InterruptedException;

    List listTopics(Context context, int i, int i2, int i3, boolean z);

    String fetchPage(int i, String str, int i2, int i3) throws InterruptedException;

    String fetchTitle(int i, String str) throws InterruptedException;

    List listCategoryFiltered(Context context, int i, int i2, int i3, boolean z);

    List listRanking(Context context, int i, int i2, int i3, boolean z);

    List listSearch(Context context, int i, int i2, int i3, boolean z);

    String fetchNote(int i, String str, int i2, String str2) throws InterruptedException;

    String getTitle(int i, int i2);

    List listNotesByContext(Context context, int i, int i2, int i3);

    List listNotes(int i, int i2, int i3, int i4);

    List listRecent(Context context, int i, int i2, int i3, boolean z);

    List listCategory(Context context, int i, int i2, int i3);

    String postNote(int i, String str, int i2, String str2, int i3, Context context);

    List listFavorites(Context context, int i);

    int countItems(Context context, int i);
}
