/*
 * Decides the welcome screen's load state on a worker thread. Only a saved book with a positive
 * chapter index whose download is marked active is published again. State 1 is set when the
 * network is down or publishing succeeds. State 2 is set when publishing fails or there is nothing
 * to resume.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.ui.model.BookFile;

final class WelcomeLoginCheckThread extends Thread {

    private WelcomeActivity activity;

    WelcomeLoginCheckThread(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        BookService bookService = new UserApiImpl(activity);
        // Precondition: loadCurrentBookInfo returns a non-null book, as its chapter index is read
        // at once.
        BookFile bookFile = bookService.loadCurrentBookInfo();
        boolean isDownloading = bookService.isDownloading();
        if ((bookFile.getChapterIndex() > 0) && (isDownloading)) {
            // Without a network, state 1 is set without publishing anything.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                activity.loadState = 1;
                return;
            }
            if (bookService.publishBook(bookFile.getChapterIndex(),
                    bookFile.getTitle(), bookFile.getFilePath(),
                    bookFile.getAuthor(), DeviceInfo.getUserAgent(),
                    DeviceInfo.getImsi(activity), DeviceInfo.getImei(activity),
                    true, true, "false"))
                activity.loadState = 1;
            else {
                activity.loadState = 2;
            }
        } else
            activity.loadState = 2;
    }
}
