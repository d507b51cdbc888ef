/*
 * Saves a list via StatusDatabase.saveFriendEvent for the given type in a background thread. It
 * then stores the current CachePolicy time in update-time slot 5, so readers of that slot see when
 * this list was last written.
 */
package com.brasanix.android.reader.download;

import android.content.Context;

import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.db.StatusDatabase;

import java.util.List;

final class HistorySyncThread extends Thread {
    private SnsTalkService owner;
    private final Context context;
    private final int type;
    private final List items;

    HistorySyncThread(SnsTalkService owner, Context context, int type, List items) {
        this.owner = owner;
        this.context = context;
        this.type = type;
        this.items = items;
    }

    @Override
    public final void run() {
        StatusDatabase.getInstance(this.context).saveFriendEvent(this.type, this.items);
        StatusDatabase.getInstance(this.context).saveUpdateTime(5, CachePolicy.getCurrentTime());
    }
}
