/*
 * Thread that writes a list through UserDatabase.saveFriends for the given type, then stores the
 * current CachePolicy time under update-time key 100. Calling start() runs both writes off the
 * caller's thread, while calling run() directly does them inline.
 */
package com.brasanix.android.reader.download;

import android.content.Context;

import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.db.UserDatabase;

import java.util.List;

final class ChapterSaveThread extends Thread {
    private UserApiImpl owner;
    private final Context context;
    private final int type;
    private final List items;

    ChapterSaveThread(UserApiImpl owner, Context context, int type, List items) {
        this.owner = owner;
        this.context = context;
        this.type = type;
        this.items = items;
    }

    @Override
    public final void run() {
        UserDatabase.getInstance(this.context).saveFriends(this.type, this.items);
        UserDatabase.getInstance(this.context).saveUpdateTime(100, CachePolicy.getCurrentTime());
    }
}
