/*
 * Static helpers for chapter downloads. fetchChapterList gets a chapter list through
 * ChapterRepositoryImpl. startDownload may save a book record first, then queues a ChapterContent
 * entry in UserDataStore and in ReaderApplication's shared chapter list, and shows a dialog.
 * resumePendingDownloads walks that same shared list and rewrites the entries that are in one
 * state. startDownload creates the shared list on first use, and resumePendingDownloads expects it
 * to exist.
 */
package com.brasanix.android.reader.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.service.ChapterStore;
import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.BookInfo2;
import com.brasanix.android.reader.ui.model.ChapterContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadHelper
{
    /**
     * The arguments are reordered for the repository: k goes first after the activity, then i and
     * j. An empty list is still returned to the caller.
     */
    public static List fetchChapterList(Activity activity, int i, int j, int k) throws InterruptedException {
        List list = (new ChapterRepositoryImpl()).downloadChapter(activity, k, i, j).getChapters();
        if(list.isEmpty()) {
            Toast.makeText(activity, "\u60A8\u7F51\u7EDC\u5F53\u524D\u4E0D\u53EF\u7528\uFF0C\u65E0\u6CD5\u83B7\u5F97\u6700\u65B0\u7AE0\u8282\u5217\u8868\u3002", 2000);
        }
        return list;
    }

    public static void resumePendingDownloads(Activity activity) {
        ReaderApplication application = (ReaderApplication)activity.getApplication();
        List list = application.getChapters();
        UserDataStore store = UserDataStore.getInstance(activity);
        Iterator iterator = list.iterator();
        // The loop runs until the iterator is used up and then returns, so it works like a
        // for-each over the shared list.
        do
        {
            if(!iterator.hasNext()) {
                return;
            }
            ChapterContent chapterContent = (ChapterContent)iterator.next();
            // Only entries whose page count is 1 change: for example, page count 1 becomes 0, the
            // line count becomes 1, and the entry is written back. All other entries are left as
            // they are.
            if(chapterContent.getPageCount() == 1) {
                chapterContent.setPageCount(0);
                chapterContent.setLineCount(1);
                store.addOrUpdateAppDownloadProfile(chapterContent, true);
            }
        } while(true);
    }

    public static void startDownload(BaseActivity baseActivity, BookInfo2 bookInfo2, boolean flag) {
        // When flag is false, no book record is saved and only the queue entry is created.
        if(flag) {
            int i = (new UserApiImpl(baseActivity)).getCount();
            ChapterStore chapterRepositoryImpl = new ChapterRepositoryImpl();
            BookDetail book = new BookDetail();
            // The getter and setter names do not match (getNote feeds setAuthor, getAuthor feeds
            // setSource, getLink feeds setDescription), so follow the calls and not the names when
            // changing this mapping.
            book.setAuthor(bookInfo2.getNote());
            book.setChapterCount(Integer.valueOf(bookInfo2.getChapterCount()));
            book.setSource(bookInfo2.getAuthor());
            book.setCoverUrl(bookInfo2.getContentUrl());
            book.setPageCount(bookInfo2.getStatus());
            book.setDescription(bookInfo2.getLink());
            book.setTitle3(bookInfo2.getTitle5());
            chapterRepositoryImpl.saveChapter(baseActivity, i, book);
        }
        // The new entry has page count 0 and line count -1, so resumePendingDownloads leaves it
        // alone until something sets its page count to 1.
        ChapterContent chapterContent = new ChapterContent();
        chapterContent.setChapterIndex(bookInfo2.getStatus());
        chapterContent.setTitle(bookInfo2.getTitle5());
        chapterContent.setEndOffset(0);
        chapterContent.setStartOffset(0);
        chapterContent.setSummary(bookInfo2.getIconUrlAlt());
        chapterContent.setPageCount(0);
        chapterContent.setLineCount(-1);
        chapterContent.setCharCount(bookInfo2.getPageCount());
        chapterContent.markLoaded();
        UserDataStore.getInstance(baseActivity).addOrUpdateAppDownloadProfile(chapterContent, true);
        ReaderApplication readerApplication = (ReaderApplication)baseActivity.getApplication();
        // Creates the shared list on first use so that addChapter and resumePendingDownloads have
        // a list to work on.
        if(readerApplication.getChapters() == null) {
            readerApplication.setChapters(new ArrayList());
        }
        readerApplication.addChapter(chapterContent);
        AlertDialog.Builder dialog = new AlertDialog.Builder(baseActivity);
        dialog.setTitle("\u4E0B\u8F7D\u63D0\u793A");
        dialog.setMessage((new StringBuilder(String.valueOf(bookInfo2.getTitle5()))).append("\u5DF2\u7ECF\u8FDB\u5165\u4E0B\u8F7D\u961F\u5217").toString());
        // The positive button opens the downloads screen and finishes this activity; the negative
        // button starts the download monitor and closes the dialog.
        dialog.setPositiveButton("\u4E0B\u8F7D\u961F\u5217", new OpenDownloadsListener(baseActivity));
        dialog.setNegativeButton("\u53D6\u6D88", new DismissAndOpenListener(baseActivity));
        dialog.show();
    }
}
