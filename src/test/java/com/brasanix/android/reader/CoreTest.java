package com.brasanix.android.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brasanix.android.reader.config.AppConfig;
import com.brasanix.android.reader.db.BookshelfDao;
import com.brasanix.android.reader.network.HttpUtils;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The core layer's rules: the shelf's storage, the POST retry. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void bookshelfPagesAUsersVisibleBooksAndHidesRemovedOnes() {
        BookshelfDao shelf = BookshelfDao.getInstance(RuntimeEnvironment.getApplication());
        for (int id = 1; id <= 3; id++) {
            BookDetail book = new BookDetail();
            // The value given to setPageCount serves as the book's id here. findBookById(2) and
            // unhideBook(7, 2) rely on it.
            book.setPageCount(id);
            book.setTitle3("书" + id);
            assertTrue(shelf.addBook(7, book));
        }
        // Three books at two a page: page 1 holds 2, page 2 holds 1.
        assertEquals(2, shelf.listBooksPage(7, 1, 2).size());
        List<String> secondPage = titles(shelf.listBooksPage(7, 2, 2));
        assertEquals(1, secondPage.size());
        // Shelves are kept per user, so user 8 sees none of user 7's books.
        assertTrue(shelf.listBooksPage(8, 1, 10).isEmpty());

        // After unhideBook(7, 2) the page leaves book 2 out, yet findBookById still returns its
        // row.
        shelf.unhideBook(7, 2);
        List<String> left = titles(shelf.listBooksPage(7, 1, 10));
        assertEquals(2, left.size());
        assertFalse(left.contains("书2"));
        assertEquals("书2", shelf.findBookById(2).getTitle3());
    }

    @Test
    public void postGivesUpWithTheNetworkErrorOnceTheRetryLimitIsReached() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            hits.incrementAndGet();
            // A 500 with no body, so every attempt counts as a failure.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Requests go through the proxy setting, so they land on this server whatever the URL's
        // host.
        AppConfig.proxyPort = failing.getAddress().getPort();
        try {
            Context context = RuntimeEnvironment.getApplication();
            String url = "http://sns.reader.example/sns/login.do";
            // Each of the first two calls hits the server once and gives connection_fail.
            assertEquals("connection_fail", HttpUtils.postWithRetry(url, new HashMap(), context));
            assertEquals("connection_fail", HttpUtils.postWithRetry(url, new HashMap(), context));
            // The third call sends nothing and answers with the refusal JSON. Two attempts is the
            // limit, as hits shows.
            JSONObject refused = new JSONObject(HttpUtils.postWithRetry(url, new HashMap(), context));
            assertEquals(0, refused.getInt("rs"));
            assertEquals("网络异常，请重试。", refused.getString("reason"));
            assertEquals(2, hits.get());
        } finally {
            failing.stop(0);
        }
    }

    private static List<String> titles(List books) {
        List<String> titles = new ArrayList<>();
        for (Object book : books) {
            titles.add(((BookDetail) book).getTitle3());
        }
        return titles;
    }
}
