/*
 * Chapter and bookshelf storage that mixes network fetches with local databases and files.
 * downloadChapter posts to the chapter service, retrying every five seconds on "connection_fail",
 * parses the reply and usually caches it in BookInfoDatabase. Bookshelf listings come from
 * BookshelfDao and may gain a trailing load-more BookDetail; bookmarks live in LocalBookDatabase.
 * Chapter files go under the storage root in MOBREAD_DIR plus a per-id directory. There a
 * "<chapter>.done" marker file stops later downloads of that chapter.
 */
package com.brasanix.android.reader.download;

import android.content.Context;
import android.util.Log;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.db.BookInfoDatabase;
import com.brasanix.android.reader.db.BookshelfDao;
import com.brasanix.android.reader.db.LocalBookDatabase;
import com.brasanix.android.reader.network.HttpUtils;
import com.brasanix.android.reader.network.NovelCloudDownloader;
import com.brasanix.android.reader.service.ChapterStore;
import com.brasanix.android.reader.service.SyncTask;
import com.brasanix.android.reader.download.json.ChapterJsonParser;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.ReadingRecord;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChapterRepositoryImpl implements ChapterStore {
    @Override
    public final BookDetail loadChapterEntry(Context context, int i) {
        BookDetail bookDetail = new BookDetail();
        bookDetail.setPageCount(i);
        bookDetail.setChapters(BookInfoDatabase.getInstance(context).getChapters(i));
        return bookDetail;
    }

    @Override
    public final BookDetail downloadChapter(Context context, int productId, int chapterNo, int pageSize) throws InterruptedException {
        String postWithRetry;
        Map hashMap = new HashMap();
        hashMap.put("productId", new StringBuilder(String.valueOf(productId)).toString());
        hashMap.put("chapterNo", "" + chapterNo);
        hashMap.put("pageSize", "" + pageSize);
        hashMap.put("sourceId", "01000002");
        for (postWithRetry = HttpUtils.postWithRetry("http://novel.reader.example/appstore/chapterUpdate", hashMap, context);
             postWithRetry.equals("connection_fail"); postWithRetry = HttpUtils.postWithRetry("http://novel.reader.example/appstore/chapterUpdate", hashMap, context)) {
            Thread.sleep(5000);
        }

        BookDetail bookDetail = new BookDetail();
        bookDetail.setPageCount(productId);
        bookDetail.setChapters(ChapterJsonParser.parseChapterList(postWithRetry, productId));
        // Every result except the chapterNo 0, pageSize 1 request is saved. A call with (0, 1)
        // returns fresh chapters without touching BookInfoDatabase, while (0, 20) or (5, 1) are
        // stored.
        if (!(chapterNo == 0 && pageSize == 1)) {
            BookInfoDatabase.getInstance(context).saveChapters(bookDetail.getChapters());
        }
        return bookDetail;
    }

    @Override
    public final List listSaved(Context context) {
        return LocalBookDatabase.getInstance(context).getBookmarks();
    }

    @Override
    public final boolean removeBookmark(Context context, Object obj) {
        if (obj instanceof ReadingRecord) {
            return LocalBookDatabase.getInstance(context).deleteLocalBookMark(((ReadingRecord) obj).getRecordId().longValue());
        }
        System.out.println("Book mark ID: " + ((BookInfo) obj).getBookId());
        return LocalBookDatabase.getInstance(context).deleteBookmark(((BookInfo) obj).getBookId());
    }

    @Override
    public final Object loadBookmark(Context context) {
        return LocalBookDatabase.getInstance(context).getLastReadingRecord();
    }

    @Override
    public final List listChapterBookmarks(Context context, int i) {
        List listBooks = BookshelfDao.getInstance(context).listBooks(i);
        if (listBooks != null && listBooks.size() > 0) {
            int totalCount = ((BookDetail) listBooks.get(0)).getTotalCount();
            // Adds a page-1 load-more marker only when the first item's total count exceeds both
            // the list size and 9000000. For example, a total of 9000005 with 20 rows gets a
            // marker; 500 with 20 rows does not.
            if (totalCount > listBooks.size() + 0 && totalCount > 9000000) {
                BookDetail bookDetail = new BookDetail();
                bookDetail.setLoadMore(true);
                bookDetail.setPage(1);
                listBooks.add(bookDetail);
            }
        }
        return listBooks;
    }

    @Override
    public final List listChapterPages(Context context, int i, int i2, int i3) {
        List listBooksPage = BookshelfDao.getInstance(context).listBooksPage(i, i2, i3);
        if (listBooksPage != null && listBooksPage.size() > 0) {
            int totalCount = ((BookDetail) listBooksPage.get(0)).getTotalCount();
            // i2 is the page number and i3 the page size. A marker is added when the rows covered
            // so far, (i2 - 1) * i3 plus this page's size, fall short of the total and the total
            // exceeds one page. Page 2 of size 10 with 10 rows and a total of 25 gets a marker (25
            // > 20); a total of 20 does not. The list from the DAO is extended in place.
            if (totalCount > listBooksPage.size() + ((i2 - 1) * i3) && totalCount > i3) {
                BookDetail bookDetail = new BookDetail();
                bookDetail.setLoadMore(true);
                bookDetail.setPage(i2);
                listBooksPage.add(bookDetail);
            }
        }
        return listBooksPage;
    }

    @Override
    public final boolean saveChapter(Context context, int i, BookDetail bookDetail) {
        return BookshelfDao.getInstance(context).addBook(i, bookDetail);
    }

    @Override
    public final boolean hasChapter(Context context, int i, int i2) {
        // Returns whatever unhideBook reports for the two ids.
        return BookshelfDao.getInstance(context).unhideBook(i, i2);
    }

    @Override
    public final boolean isChapterCached(Context context, int i, int i2) {
        return BookInfoDatabase.getInstance(context).hasChapter(i, i2);
    }

    /**
     * Ensures the per-id directory exists, then starts a ChapterDownloadThread unless the
     * chapter's .done marker is already there. It returns at once without waiting for the thread.
     */
    @Override
    public final void downloadChapters(Context context, int i, int i2, int i3, boolean z) {
        String str = String.valueOf(FileUtil.getStorageRoot(context)) + SyncTask.MOBREAD_DIR + i2;
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(String.valueOf(str) + FileUtil.SEPARATOR + i3 + ".done");
        if (!file.exists()) {
            new ChapterDownloadThread(this, i, i2, i3, z, context, str, file).start();
        }
    }

    /**
     * Runs in the caller's thread, fetching pages from 1 upward. Each page is written as
     * "<chapter>-<page>.mrt" in the same directory downloadChapters uses.
     */
    @Override
    public final void downloadPages(Context context, int i, int i2, int i3, boolean z) {
        String str = String.valueOf(FileUtil.getStorageRoot(context)) + SyncTask.MOBREAD_DIR + i2;
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(String.valueOf(str) + FileUtil.SEPARATOR + i3 + ".done");
        if (!file.exists()) {
            int page = 1;
            boolean finished = false;
            // Fetch pages until the server answers "1001", which marks the end of the chapter.
            while (!finished) {
                byte[] downloadChapter = NovelCloudDownloader.downloadChapter(i, i2, i3, page, z, context);
                InputStream byteArrayInputStream = downloadChapter != null ? new ByteArrayInputStream(downloadChapter) : null;
                String content = byteArrayInputStream != null ? FileUtil.readStream(byteArrayInputStream) : null;
                // A null download ends the loop without a marker, so a later call starts again at
                // page 1. Content exists only when bytes do, and short-circuiting keeps it from
                // being dereferenced when null.
                if (downloadChapter == null || content.trim().equals("1001")) {
                    if (downloadChapter != null && content.trim().equals("1001")) {
                        try {
                            // This empty file makes later calls to both download methods skip the
                            // chapter. If creating it fails, the pages stay on disk but the
                            // chapter will be fetched again.
                            file.createNewFile();
                            System.out.println("Download Chapter " + i3);
                        } catch (IOException e) {
                            Log.e("File", "create finish file failed");
                        }
                    }
                    finished = true;
                } else {
                    FileUtil.writeBytes(downloadChapter, i3 + "-" + page + ".mrt", str);
                    page++;
                }
            }
        }
    }
}
