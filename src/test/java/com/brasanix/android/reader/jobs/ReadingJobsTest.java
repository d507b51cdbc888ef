/*
 * Exercises reading: online chapter lists and the online reader, local txt and umd books, the
 * bookshelf, bookmarks and the downloads screen. The tests drive them with taps and clicks against
 * the base class's stub server. Helpers write the test data: a txt book, a hand-built umd file and
 * XOR-masked chapter parts. They also navigate the way a user does, through home tiles, list rows
 * and whichever screen the app starts next. Most checks read visible text, and pass advances the
 * paused main looper so animations and posted work finish. Books 101, 102 and 103 are the online
 * books used; publishChapter adds chapters to them mid-test.
 */
package com.brasanix.android.reader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.AppTestCase;
import com.brasanix.android.reader.R;
import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.os.service.DownloadMonitorService;
import com.brasanix.android.reader.ui.activity.AppDetailActivity;
import com.brasanix.android.reader.ui.activity.BookChapterListActivity;
import com.brasanix.android.reader.ui.activity.BookDetailActivity;
import com.brasanix.android.reader.ui.activity.BookListActivity;
import com.brasanix.android.reader.ui.activity.BookReaderActivity;
import com.brasanix.android.reader.ui.activity.BookmarkListActivity;
import com.brasanix.android.reader.ui.activity.BookshelfListActivity;
import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.activity.LocalBookReaderActivity;
import com.brasanix.android.reader.ui.activity.LocalChapterListActivity;
import com.brasanix.android.reader.ui.activity.LocalFileListActivity;
import com.brasanix.android.reader.ui.activity.MyBrasaNixDownloadsActivity;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.ChapterContent;
import com.brasanix.android.reader.ui.model.NamedCode;
import com.brasanix.android.reader.ui.model.PageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J20-J28: chapter lists, reading online and local books, shelf, bookmarks, downloads. */
public class ReadingJobsTest extends AppTestCase {

    static BrasaNixReaderHomeActivity home() {
        // A new home screen on each call; what earlier steps left in the application and on
        // storage is still there.
        return Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
    }

    /** Lets the main looper's clock run on, e.g. for animations. */
    static void pass(long millis) {
        // Robolectric's main looper is paused, so its clock only moves here; tasks that fall due
        // within the span are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger's tap at height y of the view. */
    static void tap(View view, float y) {
        long t = SystemClock.uptimeMillis();
        // x is fixed at 100 and only the height varies, because the readers pick the action from
        // the band that was tapped: top, middle or bottom.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y, 0));
        // 50 ms lets the tap's posted work run before the caller checks the screen.
        pass(50);
    }

    /** Taps a home tile as a finger does: down, up, then the tile's animation runs out. */
    static void tapTile(BrasaNixReaderHomeActivity home, String title) {
        // Waiting for the title text means the grid has been filled from the server before it is
        // searched.
        waitUntil("the home tiles", 20000, () -> screenText(home).contains(title));
        GridView grid = home.findViewById(R.id.bookStoreGridView);
        // The loop does not stop at a match, so every tile with this title is tapped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.bookCategoryItemName)).getText().toString().equals(title)) {
                tap(tile, 1);
                // The tile's grow animation has to run out before its screen starts, hence the
                // extra 400 ms.
                pass(400);
            }
        }
    }

    /** The list's row showing the text, laid out. */
    static View row(ListView list, String text) {
        // populateItems creates the rows' views from the adapter so getChildAt can return them.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenTextOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists the list's whole text to show what was there instead.
        throw new AssertionError("no row " + text + " in " + screenTextOf(list));
    }

    /** The texts in a view, shown or not. */
    static String screenTextOf(View view) {
        // Depth first: a TextView's own text and then, for a group, its children's; EditTexts and
        // buttons are TextViews and are included.
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screenTextOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The screen's list once its rows are there, laid out. */
    static ListView filled(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        // Waits until the adapter holds at least one row, then lays the rows out so they can be
        // searched.
        waitUntil("the rows", 20000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        return list;
    }

    /** A book's chapter list as the shelf and the downloads screen open it: the book's id and name. */
    static BookChapterListActivity chapterList(int bookId, String name) {
        BookInfo mark = new BookInfo();
        // The chapter list reads the book id from this field and the book's name from the
        // description.
        mark.setCurrentChapter(bookId);
        mark.setDescription(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookChapterListActivity.class);
        intent.putExtra("BOOK_MARK_OBJECT", mark);
        return Robolectric.buildActivity(BookChapterListActivity.class, intent).setup().get();
    }

    /** Home, the hottest books, the first row: the detail of 青石巷的雨 (101). */
    static BookDetailActivity bookDetail() {
        tapTile(home(), "最热小说");
        BookListActivity list = nextScreen(BookListActivity.class, 5000);
        row(filled(list, R.id.genericListView), "青石巷的雨").performClick();
        BookDetailActivity detail = nextScreen(BookDetailActivity.class, 5000);
        // The start-reading button shows only once the book's details have loaded.
        waitUntil("the book detail", 20000, () -> detail.findViewById(R.id.startReadingBtn).isShown());
        return detail;
    }

    /** Opens chapter 1 of 青石巷的雨 from its chapter list, as a reader does. */
    static BookReaderActivity readFirstChapter() {
        BookChapterListActivity list = chapterList(101, "青石巷的雨");
        row(filled(list, R.id.genericListView), "第一章 归来").performClick();
        // The reader is returned once the first chapter's title is on screen.
        return shownText(nextScreen(BookReaderActivity.class, 5000), "第一章 归来");
    }

    /** The reader once it shows the text. */
    static BookReaderActivity shownText(BookReaderActivity reader, String title) {
        ListView text = reader.findViewById(R.id.bookContentList);
        // Both checks are needed: the adapter is set before any text is shown.
        waitUntil(title, 20000, () -> text.getAdapter() != null && screenText(reader).contains(title));
        return reader;
    }

    /** A txt book of three chapters on the card, under books/. */
    static void localBook() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "books");
        dir.mkdirs();
        // The title and author lines come before the first chapter heading.
        StringBuilder text = new StringBuilder("山间小记\n作者：云生\n");
        for (int c = 1; c <= 3; c++) {
            // The heading's numeral comes from the character string, so c = 2 gives 第二章 山路2.
            text.append("第").append("一二三".charAt(c - 1)).append("章 山路").append(c).append('\n');
            for (int p = 1; p <= 30; p++) {
                // Each paragraph is indented and names its chapter and paragraph, so 这是第2程的第1段
                // marks chapter 2, paragraph 1, the place the tests look for.
                text.append("　　山路弯弯，云雾缭绕，这是第").append(c).append("程的第").append(p).append("段。\n");
            }
        }
        Files.write(new File(dir, "shan.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A UMD book of two chapters under books/: the magic, a chapter offsets segment (0x83) and a
     * titles segment (0x84) each with its '$' block, then the zlib-packed UTF-16LE text.
     */
    static void localUmdBook() throws Exception {
        String[] titles = {"第一回 雪夜", "第二回 断桥"};
        String[] chapters = {"少年雪夜上山。\u2029山门紧闭。\u2029", "断桥之上，一剑听雪。\u2029"};
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        ByteArrayOutputStream offsets = new ByteArrayOutputStream();
        ByteArrayOutputStream names = new ByteArrayOutputStream();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            // Offsets count bytes of UTF-16LE, two per character: chapter 1 starts at 0, and
            // chapter 2 at 28, after chapter 1's 14 characters.
            int offset = text.length() * 2;
            // Written little-endian in four bytes, of which only the low two can be nonzero,
            // enough for offsets below 65536.
            offsets.write(new byte[] {(byte) offset, (byte) (offset >> 8), 0, 0});
            byte[] name = titles[i].getBytes(StandardCharsets.UTF_16LE);
            // One length byte precedes each title: 第一回 雪夜 is 6 characters, so 12.
            names.write(name.length);
            names.write(name);
            text.append(chapters[i]);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(text.toString().getBytes(StandardCharsets.UTF_16LE));
        deflater.finish();
        byte[] packed = new byte[4096];
        // A single deflate call into a 4096-byte buffer, trimmed to the count it returns;
        // Deflater's default output carries the zlib header.
        packed = Arrays.copyOf(packed, deflater.deflate(packed));
        file.write(new byte[] {(byte) 0x89, (byte) 0x9b, (byte) 0x9a, (byte) 0xde});
        byte[][] blocks = {offsets.toByteArray(), names.toByteArray(), packed};
        for (int i = 0; i < 3; i++) {
            if (i < 2) {
                // The two index blocks get a '#' segment header with type 0x83 and then 0x84; the
                // packed text gets none.
                file.write(new byte[] {'#', (byte) (0x83 + i), 0, 0, 5});
            }
            int length = blocks[i].length + 9;
            // The '$' block's length counts its own 9-byte header: offsets of 8 bytes give 17.
            file.write(new byte[] {'$', 0, 0, 0, 0, (byte) length, (byte) (length >> 8), 0, 0});
            file.write(blocks[i]);
        }
        Files.write(new File(Environment.getExternalStorageDirectory(), "books/jian.umd").toPath(), file.toByteArray());
    }

    /**
     * Home, the 本地小说 tile, the books folder (the file list starts in it once a book of it
     * was opened), the file: the screen the app opens for it.
     */
    static Activity openLocalBook(BrasaNixReaderHomeActivity home, boolean openFolder) {
        // Opens the three-chapter txt book written by localBook.
        return openLocalBook(home, openFolder, "shan.txt");
    }

    static Activity openLocalBook(BrasaNixReaderHomeActivity home, boolean openFolder, String name) {
        tapTile(home, "本地小说");
        LocalFileListActivity files = nextScreen(LocalFileListActivity.class, 5000);
        if (openFolder) {
            // Steps into the books folder only when the file list does not already start in it.
            row(files.findViewById(R.id.localFileListView), "books").performClick();
        }
        row(files.findViewById(R.id.localFileListView), name).performClick();
        Intent[] next = new Intent[1];
        // Polls the queue directly because which screen opens depends on the file: a chapter list
        // or straight to the reader.
        waitUntil("the book opened", 20000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Builds the screen the app chose, with the very intent it started, so its extras reach
        // the screen.
        return next[0].getComponent().getClassName().equals(LocalChapterListActivity.class.getName())
                ? Robolectric.buildActivity(LocalChapterListActivity.class, next[0]).setup().get()
                : Robolectric.buildActivity(LocalBookReaderActivity.class, next[0]).setup().get();
    }

    @Test
    public void j20ChapterListLoadsJumpsAndUpdates() {
        BookChapterListActivity list = chapterList(101, "青石巷的雨");
        ListView rows = filled(list, R.id.genericListView);
        String shown = screenText(list);
        // Checks order, not just presence: chapter one before two, and two before three.
        assertTrue(shown, shown.indexOf("第一章 归来") < shown.indexOf("第二章 旧茶馆")
                && shown.indexOf("第二章 旧茶馆") < shown.indexOf("第三章 雨停之后"));
        // The 3 after the slash is the chapter total the server reports for this book.
        waitUntil("the chapter count", 5000, () -> screenText(list).contains("/3章"));
        ((EditText) list.findViewById(R.id.goToChapterEditText)).setText("3");
        list.findViewById(R.id.goImg).performClick();
        pass(100);
        // Chapter 3 is at position 2, since list positions start at 0.
        assertEquals(2, rows.getSelectedItemPosition());
        ((EditText) list.findViewById(R.id.goToChapterEditText)).setText("9");
        list.findViewById(R.id.goImg).performClick();
        // 9 is past the three chapters, so the screen shows a tip instead of jumping.
        waitUntil("the too-far tip", 2000, () -> screenText(list).contains("您输入的章节号超出了章节总数"));
        list.findViewById(R.id.updateChapterImg).performClick();
        waitUntil("the update result", 20000, () -> "已经是最新章节啦".equals(ShadowToast.getTextOfLatestToast()));
        server.publishChapter(101, "第四章 新客\n　　第二天，茶馆来了一位撑油纸伞的客人。");
        list.findViewById(R.id.updateChapterImg).performClick();
        // Only one chapter was published, so the update must count exactly 1.
        waitUntil("the new chapter", 20000, () -> "成功更新了1章".equals(ShadowToast.getTextOfLatestToast()));
        row(rows, "第二章 旧茶馆").performClick();
        // The list's row opens the reader on that chapter; the text is a line of chapter 2.
        shownText(nextScreen(BookReaderActivity.class, 5000), "茶馆里的陈设几乎没有变");
    }

    @Test
    public void aLongChapterListLoadsMoreAtItsEndAndJumpsPastTheLoadedChapters() {
        // Chapters 4 to 40 make 40 for book 102, more than the 30 the first load shows.
        for (int c = 4; c <= 40; c++) {
            server.publishChapter(102, "第" + c + "章 雪路\n　　雪落满山。");
        }
        BookChapterListActivity list = chapterList(102, "听雪剑");
        ListView rows = list.findViewById(R.id.genericListView);
        waitUntil("the first chapters", 20000, () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 30);
        waitUntil("the chapter count", 5000, () -> screenText(list).contains("/40章"));
        // a jump past the loaded chapters fetches up to it; its row, the last one, fetches the rest
        ((EditText) list.findViewById(R.id.goToChapterEditText)).setText("35");
        list.findViewById(R.id.goImg).performClick();
        waitUntil("all chapters", 20000, () -> rows.getAdapter().getCount() == 40);
        // Chapter 35 is at position 34, which must be on screen after the jump.
        assertTrue(rows.getFirstVisiblePosition() <= 34 && rows.getLastVisiblePosition() >= 34);
        // Positions 0 to 39 must hold pages 1 to 40 in order, so the two loads neither overlap nor
        // leave a gap.
        for (int i = 0; i < 40; i++) {
            assertEquals(i + 1, ((PageInfo) rows.getAdapter().getItem(i)).getPageNo());
        }
    }

    @Test
    public void j21ReadsAnOnlineBookPageByPageWithMenuBookmarkAndModes() {
        BookReaderActivity reader = readFirstChapter();
        ListView text = reader.findViewById(R.id.bookContentList);
        String shown = screenText(reader);
        // The opening line must come before a later one, so paragraph order is checked too.
        assertTrue(shown, shown.indexOf("六月的江南总是下雨") < shown.indexOf("是夏夏吗？进来吧，水刚烧开。"));
        // the bottom third turns the page, at the chapter's end to the next chapter, once even
        // when tapped again while it loads
        for (int i = 0; i < 5 && !screenText(reader).contains("第二章 旧茶馆"); i++) {
            // A move to the next chapter swaps the adapter while a page turn moves the first
            // position; the wait below accepts either one.
            Object page = text.getAdapter();
            int first = text.getFirstVisiblePosition();
            View last = text.getChildAt(text.getChildCount() - 1);
            // True when the last row is shown and fits inside the list, the only case where a
            // bottom tap moves on to the next chapter.
            boolean end = text.getLastVisiblePosition() == text.getAdapter().getCount() - 1
                    && last.getBottom() <= text.getHeight();
            tap(text, text.getHeight() - 10);
            if (end) {
                tap(text, text.getHeight() - 10);
            }
            // && binds tighter than ||: either a new non-null adapter or a moved first position.
            waitUntil("the next page", 20000, () -> text.getAdapter() != page && text.getAdapter() != null
                    || text.getFirstVisiblePosition() != first);
        }
        shownText(reader, "茶馆里的陈设几乎没有变");
        // the middle shows the menu
        tap(text, text.getHeight() / 2);
        // The menu slides in; 500 ms lets its animation end so isShown sees it.
        pass(500);
        assertTrue(reader.findViewById(R.id.readerTopBar).isShown());
        reader.findViewById(R.id.readerAddBookmarkBtn).performClick();
        assertEquals("成功添加书签！", ShadowToast.getTextOfLatestToast());
        reader.findViewById(R.id.readerSettingBtn).performClick();
        pass(500);
        // The size is read before the settings change to compare with after.
        TextView row = (TextView) text.getChildAt(0).findViewById(R.id.bookContentRow);
        float size = row.getTextSize();
        reader.findViewById(R.id.nightMode).performClick();
        reader.findViewById(R.id.biggerCharSize).performClick();
        pass(100);
        // Fetched again because the list may rebuild its rows on the size change.
        row = (TextView) text.getChildAt(0).findViewById(R.id.bookContentRow);
        assertTrue(row.getTextSize() + " > " + size, row.getTextSize() > size);
        // Night mode must show its own text color on the same row.
        assertEquals(reader.getResources().getColor(R.color.night_word), row.getCurrentTextColor());
        // the top third turns back, before the chapter's start to the chapter before
        tap(text, 10);
        shownText(reader, "六月的江南总是下雨");
        // the menu's 目录 goes back to the chapter list
        reader.findViewById(R.id.readerChaptersBtn).performClick();
        BookChapterListActivity chapters = nextScreen(BookChapterListActivity.class, 5000);
        filled(chapters, R.id.genericListView);
        assertTrue(screenText(chapters).contains("青石巷的雨"));
    }

    /** The chapter files' XOR pass: byte i with byte i % 11 of "BrasaNixMrt", from 0 in each part. */
    static byte[] xor(String text) {
        // XOR is its own inverse, so this both masks and unmasks: byte 0 is paired with 'B', and
        // byte 11 with 'B' again.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] key = "BrasaNixMrt".getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
        return bytes;
    }

    @Test
    public void chapterPartsAreJoinedInOrderAndPagingStopsAtTheBooksEnds() throws Exception {
        // a downloaded chapter of eleven parts, one paragraph each
        File book = new File(Environment.getExternalStorageDirectory(), ".mobread/103");
        book.mkdirs();
        // Eleven parts make the order check numeric: sorted as strings, 1-10.mrt and 1-11.mrt
        // would come before 1-2.mrt.
        for (int part = 1; part <= 11; part++) {
            Files.write(new File(book, "1-" + part + ".mrt").toPath(), xor("第" + part + "段，灯塔的光扫过星河。\n"));
        }
        new File(book, "1.done").createNewFile();
        BookInfo mark = new BookInfo();
        mark.setCurrentChapter(103);
        mark.setDescription("星河拾遗");
        mark.setTotalChapters(1);
        // Opens the reader straight on chapter 1 of book 103, marked as a book of one chapter,
        // without going through the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReaderActivity.class);
        intent.putExtra("BOOK_MARK_OBJECT", mark);
        intent.putExtra("BOOK_CHAPTER_NUMBER", 1);
        BookReaderActivity reader = Robolectric.buildActivity(BookReaderActivity.class, intent).setup().get();
        ListView text = reader.findViewById(R.id.bookContentList);
        waitUntil("the chapter", 10000, () -> text.getAdapter() != null);
        // One row per part, eleven in all.
        assertEquals(11, text.getAdapter().getCount());
        for (int i = 0; i < 11; i++) {
            // Each row gains the full-width indent and loses the part's newline.
            assertEquals("　　第" + (i + 1) + "段，灯塔的光扫过星河。", ((NamedCode) text.getAdapter().getItem(i)).getName());
        }
        // A top tap on the first page cannot go back; with one chapter, the tip shows instead.
        tap(text, 10);
        assertTrue(screenText(reader).contains("已经是第一页了"));
        // At most eleven bottom taps, stopping as soon as the last-page tip shows.
        for (int i = 0; i < 11 && !screenText(reader).contains("已经是最后一页了"); i++) {
            tap(text, text.getHeight() - 10);
        }
        assertTrue(screenText(reader).contains("已经是最后一页了"));
        // Position 10, the eleventh part, must be the last row on screen.
        assertEquals(10, text.getLastVisiblePosition());
    }

    @Test
    public void j22OpensALocalTxtBookAtItsChapters() throws Exception {
        localBook();
        LocalChapterListActivity chapters = (LocalChapterListActivity) openLocalBook(home(), true);
        ListView rows = filled(chapters, R.id.localChapterListView);
        String shown = screenText(chapters);
        assertTrue(shown, shown.contains("shan.txt") && shown.indexOf("第一章 山路1") < shown.indexOf("第二章 山路2")
                && shown.indexOf("第二章 山路2") < shown.indexOf("第三章 山路3"));
        row(rows, "第二章 山路2").performClick();
        LocalBookReaderActivity reader = nextScreen(LocalBookReaderActivity.class, 5000);
        waitUntil("the chapter", 10000, () -> screenText(reader).contains("这是第2程的第1段"));
        // a umd book of the same folder
        localUmdBook();
        // false: the file list starts in the books folder once a book of it has been opened.
        LocalChapterListActivity umd = (LocalChapterListActivity) openLocalBook(home(), false, "jian.umd");
        row(filled(umd, R.id.localChapterListView), "第二回 断桥").performClick();
        LocalBookReaderActivity umdReader = nextScreen(LocalBookReaderActivity.class, 5000);
        waitUntil("the umd chapter", 10000, () -> screenText(umdReader).contains("断桥之上，一剑听雪。"));
        // a txt book that opens with a chapter title keeps that chapter's last paragraph
        File books = new File(Environment.getExternalStorageDirectory(), "books");
        // This book starts straight with a chapter title; its first chapter has two paragraphs.
        Files.write(new File(books, "hai.txt").toPath(), "第一章 海1\n　　潮水涨起来了。\n　　灯塔亮了整夜。\n第二章 海2\n　　天亮了。\n"
                .getBytes(StandardCharsets.UTF_8));
        LocalChapterListActivity sea = (LocalChapterListActivity) openLocalBook(home(), false, "hai.txt");
        row(filled(sea, R.id.localChapterListView), "第一章 海1").performClick();
        LocalBookReaderActivity seaReader = nextScreen(LocalBookReaderActivity.class, 5000);
        waitUntil("the first chapter whole", 10000, () -> screenText(seaReader).contains("灯塔亮了整夜。"));
        // Chapter 2's text must not leak into chapter 1.
        assertFalse(screenText(seaReader).contains("天亮了"));
        // a .umd file that holds no book opens an empty chapter list
        Files.write(new File(books, "kong.umd").toPath(), "不是书".getBytes(StandardCharsets.UTF_8));
        // The bytes are not a umd book; the chapter list opens with no chapters and shows the file
        // name.
        assertTrue(screenText(openLocalBook(home(), false, "kong.umd")).contains("kong.umd"));
    }

    @Test
    public void j23ReadsALocalBookAndReopensItAtTheBookmark() throws Exception {
        localBook();
        BrasaNixReaderHomeActivity home = home();
        LocalChapterListActivity chapters = (LocalChapterListActivity) openLocalBook(home, true);
        row(filled(chapters, R.id.localChapterListView), "第二章 山路2").performClick();
        LocalBookReaderActivity reader = nextScreen(LocalBookReaderActivity.class, 5000);
        ListView text = reader.findViewById(R.id.localContentList);
        waitUntil("the chapter", 10000, () -> screenText(reader).contains("这是第2程的第1段"));
        tap(text, text.getHeight() - 10);
        // A bottom tap turns the page, so the first shown row moves past 0.
        assertTrue(text.getFirstVisiblePosition() > 0);
        int first = text.getFirstVisiblePosition();
        // A middle tap opens the menu with the bookmark button, which the 500 ms let slide in.
        tap(text, text.getHeight() / 2);
        pass(500);
        reader.findViewById(R.id.localAddBookmarkBtn).performClick();
        assertEquals("成功添加书签！", ShadowToast.getTextOfLatestToast());
        reader.findViewById(R.id.localChaptersBtn).performClick();
        nextScreen(LocalChapterListActivity.class, 5000);
        // the same file opens the reader at the place read last
        LocalBookReaderActivity again = (LocalBookReaderActivity) openLocalBook(home, false);
        ListView againText = again.findViewById(R.id.localContentList);
        pass(50);
        // The message shows the screen's text if the saved place was not restored.
        assertTrue(screenText(again), screenText(again).contains("这是第2程的第" + first + "段"));
        assertEquals(first, againText.getFirstVisiblePosition());
        // J26 for a local book: home's 续读 opens it there too
        home.findViewById(R.id.continueReadingImg).performClick();
        LocalBookReaderActivity continued = nextScreen(LocalBookReaderActivity.class, 5000);
        pass(50);
        assertEquals(first, ((ListView) continued.findViewById(R.id.localContentList)).getFirstVisiblePosition());
    }

    @Test
    public void j24OpensAndRemovesAShelfBook() throws Exception {
        BookDetailActivity detail = bookDetail();
        detail.findViewById(R.id.addToBookshelfBtn).performClick();
        detail.findViewById(R.id.myBookshelfImg).performClick();
        BookshelfListActivity shelf = nextScreen(BookshelfListActivity.class, 5000);
        ListView rows = filled(shelf, R.id.genericListView);
        String shown = screenText(shelf);
        assertTrue(shown, shown.contains("青石巷的雨") && shown.contains("苏晚") && shown.contains("都市言情"));
        // the list comes to rest during a refresh: the reload has emptied the books and dropped the
        // adapter on its worker, while the list view still shows the old rows
        shelf.findViewById(R.id.refreshImg).performClick();
        // Polls the private field by reflection, up to 250 times 20 ms, so about 5 seconds, until
        // the reload has dropped it.
        for (int i = 0; i < 250 && ReflectionHelpers.getField(shelf, "adapter") != null; i++) {
            Thread.sleep(20);
        }
        // The list's own scroll listener is taken from AbsListView's private field and called with
        // the idle state, reaching its idle handling while the adapter is gone; the test only
        // needs no exception.
        AbsListView.OnScrollListener scrolling = ReflectionHelpers.getField(rows, "mOnScrollListener");
        scrolling.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        filled(shelf, R.id.genericListView);
        row(rows, "青石巷的雨").performClick();
        BookChapterListActivity chapters = nextScreen(BookChapterListActivity.class, 5000);
        row(filled(chapters, R.id.genericListView), "第三章 雨停之后").performClick();
        BookReaderActivity reader = shownText(nextScreen(BookReaderActivity.class, 5000), "第三章 雨停之后");
        // onPause is run directly so whatever the reader does on pause happens before the shelf is
        // tapped again.
        new android.app.Instrumentation().callActivityOnPause(reader);
        // read before: the shelf opens the reader where the reading stopped
        row(rows, "青石巷的雨").performClick();
        shownText(nextScreen(BookReaderActivity.class, 5000), "第三章 雨停之后");
        row(rows, "青石巷的雨").findViewById(R.id.removeBookBtn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要从书架移除该本书吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(50);
        // The adapter holds no rows once the only book is removed.
        assertEquals(0, rows.getAdapter().getCount());
        BookshelfListActivity again = Robolectric.buildActivity(BookshelfListActivity.class).setup().get();
        // The looper is advanced inside the wait, since the empty-shelf text appears only after
        // the new screen's loading runs on it.
        waitUntil("the empty shelf", 10000, () -> {
            pass(100);
            return screenText(again).contains("您的书架上还没有书");
        });
    }

    @Test
    public void j25OpensAndRemovesBookmarks() throws Exception {
        // with no bookmarks yet, a refresh of the list loads it again without a crash
        BookmarkListActivity none = Robolectric.buildActivity(BookmarkListActivity.class).setup().get();
        pass(200);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions from any thread during the refresh; the previous handler is put back
        // in finally so later tests keep theirs.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            none.findViewById(R.id.refreshImg).performClick();
            waitUntil("the list again", 5000, () -> none.<ListView>findViewById(R.id.genericListView).getAdapter() != null);
            // Allows background work that might fail after the adapter is back the time to do so.
            Thread.sleep(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        BookReaderActivity reader = readFirstChapter();
        reader.findViewById(R.id.readerAddBookmarkBtn).performClick();
        reader.findViewById(R.id.readerBookmarksBtn).performClick();
        BookmarkListActivity marks = nextScreen(BookmarkListActivity.class, 5000);
        ListView rows = filled(marks, R.id.genericListView);
        String shown = screenText(marks);
        assertTrue(shown, shown.contains("青石巷的雨") && shown.contains("第一章 归来"));
        row(rows, "青石巷的雨").performClick();
        shownText(nextScreen(BookReaderActivity.class, 5000), "第一章 归来");
        // The bookmark list finishes once it has opened the reader.
        assertTrue(marks.isFinishing());
        BookmarkListActivity again = Robolectric.buildActivity(BookmarkListActivity.class).setup().get();
        row(filled(again, R.id.genericListView), "青石巷的雨").findViewById(R.id.removeBookBtn).performClick();
        // Confirms the removal in the alert the remove button raises.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(50);
        assertFalse(screenText(again).contains("青石巷的雨"));
    }

    @Test
    public void j26ContinuesTheLastReading() {
        BrasaNixReaderHomeActivity home = home();
        home.findViewById(R.id.continueReadingImg).performClick();
        assertEquals("没找到您最近阅读信息", ShadowToast.getTextOfLatestToast());
        BookReaderActivity reader = readFirstChapter();
        // Pausing the reader lets home's continue button find this reading.
        new android.app.Instrumentation().callActivityOnPause(reader);
        home.findViewById(R.id.continueReadingImg).performClick();
        shownText(nextScreen(BookReaderActivity.class, 5000), "第一章 归来");
    }

    @Test
    public void j27ShowsAnAppAndQueuesItsDownload() {
        home();
        // as the routers open an app (category other than 4)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class);
        intent.putExtra("APP_ID", 201);
        intent.putExtra("CATEGORY_ID", 21);
        intent.putExtra("domainUrl", "app.reader.example");
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        waitUntil("the app detail", 20000, () -> detail.findViewById(R.id.downloadBtn).isShown());
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("数独小馆") && shown.contains("益智游戏") && shown.contains("小馆工作室"));
        detail.findViewById(R.id.downloadBtn).performClick();
        AlertDialog queued = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("数独小馆已经进入下载队列", shadowOf(queued).getMessage().toString());
        queued.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MyBrasaNixDownloadsActivity downloads = nextScreen(MyBrasaNixDownloadsActivity.class, 5000);
        // The downloads screen only queues the monitor service; it is run here as the system would
        // run it.
        ServiceController<DownloadMonitorService> monitor = startMonitor();
        try {
            waitUntil("the app downloaded", 20000, () -> screenText(downloads).contains("100%"));
            assertTrue(screenText(downloads), screenText(downloads).contains("数独小馆"));
        } finally {
            // Destroyed in finally so the service stops even when a wait fails.
            monitor.destroy();
        }
    }

    /** The download monitor the downloads screen starts, run as the system would. */
    static ServiceController<DownloadMonitorService> startMonitor() {
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(DownloadMonitorService.class.getName()));
        // create and then onStartCommand with flags 0 and start id 1, as the system would deliver
        // the start.
        return Robolectric.buildService(DownloadMonitorService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void j28DownloadsABookOpensAndCancelsIt() {
        home();
        // Chapters 4 to 6 make six in all, the 6 of 6 the finished download must show.
        for (int c = 4; c <= 6; c++) {
            server.publishChapter(101, "第" + c + "章 茶客\n　　雨又下了起来。");
        }
        BookChapterListActivity chapters = chapterList(101, "青石巷的雨");
        filled(chapters, R.id.genericListView);
        chapters.findViewById(R.id.downloadBookBtn).performClick();
        // The tap's effects run on the main looper; idling lets the queued alert show.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog queued = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("青石巷的雨已经进入下载队列", shadowOf(queued).getMessage().toString());
        queued.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MyBrasaNixDownloadsActivity downloads = nextScreen(MyBrasaNixDownloadsActivity.class, 5000);
        ServiceController<DownloadMonitorService> monitor = startMonitor();
        try {
            ListView rows = downloads.findViewById(R.id.myDownloadListView);
            // paused while it runs: it stops after the chapter it is on and waits
            View stopResume = row(rows, "青石巷的雨").findViewById(R.id.stopResumeBtn);
            // The application's first task is this book, the only download queued.
            ChapterContent task = (ChapterContent) ((ReaderApplication) downloads.getApplication()).getChapters().get(0);
            // Waits until the task's fields reach the values the test takes as a running download,
            // so the pause hits mid-way.
            waitUntil("the download running", 20000, () -> task.getPageCount() == 1 && task.getStartOffset() == 6);
            tap(stopResume, 1);
            // A page count of 0 is taken as the paused state, and the line count must be 1.
            waitUntil("the download paused", 20000, () -> task.getPageCount() == 0);
            assertEquals(1, task.getLineCount());
            // resumed: the monitor takes it up again
            tap(row(rows, "青石巷的雨").findViewById(R.id.stopResumeBtn), 1);
            waitUntil("the book downloaded", 20000, () -> screenText(downloads).contains("100%"));
            assertTrue(screenText(downloads), screenText(downloads).contains("已下载：6节 / 6节"));
            // Once the download is complete, the same button opens the book's chapter list instead
            // of pausing.
            tap(row(rows, "青石巷的雨").findViewById(R.id.stopResumeBtn), 1);
            filled(nextScreen(BookChapterListActivity.class, 5000), R.id.genericListView);
            // Nothing else may have started besides that chapter list.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            row(rows, "青石巷的雨").findViewById(R.id.cancelDownloadBtn).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            pass(50);
            // After confirming the cancel, the book's row is gone from the list.
            assertFalse(screenText(downloads).contains("青石巷的雨"));
        } finally {
            monitor.destroy();
        }
    }
}
