/*
 * Returns an int for a Context, an int and a flag; it may throw InterruptedException.
 */
package com.brasanix.android.reader.service;

import android.content.Context;

public interface SyncStateApi {
    int getSyncState(Context context, int i, boolean z) throws InterruptedException;
}
