package com.brasanix.android.reader.os.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brasanix.android.reader.ui.model.BookInfo;

import java.util.List;

/**
 * 同步书本服务
 *
 */
public class SyncBookInfoService extends Service {

    /**
     * Linear scan; the list elements must be BookInfo or a ClassCastException is thrown.
     */
    static boolean containsBook(List list, int bookId) {
        for (BookInfo bookInfo : (List<BookInfo>) list) {
            if (bookInfo.getId() == bookId) {
                return true;
            }
        }
        return false;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        new SyncBookInfoThread(this).start();
    }
}
