package com.brasanix.android.reader.os.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brasanix.android.reader.ui.model.BookDetail;

import java.util.List;

/**
 * 同步书本服务
 *
 */
public class SyncBookInfoService extends Service {

    /**
     * Linear scan over the shelf's BookDetail list, whose page count holds the book id.
     */
    static boolean containsBook(List list, int bookId) {
        for (BookDetail book : (List<BookDetail>) list) {
            if (book.getPageCount() == bookId) {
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
