/*
 * One list call taking four ints, two save calls returning booleans, and a boolean query by a
 * single int.
 */
package com.brasanix.android.reader.service;

import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.List;

public interface ReadingRecordApi {
    List listRecords(int i, int i2, int i3, int i4);

    boolean saveRecords(int i, List list);

    boolean saveRecord(int i, int i2, ReadItem readItem);

    boolean hasRecord(int i);
}
