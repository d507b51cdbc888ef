package com.brasanix.android.reader.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.brasanix.android.reader.umd.Book;
import com.brasanix.android.reader.ui.model.ReplyInfo;

import org.apache.http.HttpEntity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CoderResult;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Files of the app: where they are stored, reading streams and answers, writing files, and
 * splitting local books into chapter files.
 */
public final class FileUtil {
    public static final String SEPARATOR = File.separator;

    // the app's shared preferences
    private static final String PREFS_NAME = "brasanix_reader";
    // where the chapter files of local books go, below the storage root
    private static final String LOCAL_BOOKS_DIR = SEPARATOR + "brasanix" + SEPARATOR + "localbooks" + SEPARATOR;
    // a txt file without chapter titles is cut into chapters of about this many characters
    private static final int TEXT_CHAPTER_LENGTH = 10000;
    // a line of a txt file that opens a chapter, such as "第十二章 归来"
    private static final Pattern CHAPTER_TITLE = Pattern.compile("\\s*第[0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇].{0,40}");

    /**
     * The external storage's path when it is mounted, otherwise null.
     */
    public static String getExternalStoragePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    /**
     * The directory the app's files go under: the external storage when mounted, otherwise the
     * app's own files directory.
     */
    public static String getStorageRoot(Context context) {
        String path = getExternalStoragePath();
        // The root depends on whether the card is mounted at the moment of the call, so paths
        // built from it can differ between calls.
        return path != null ? path : context.getFilesDir().getAbsolutePath();
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readStream(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoded once at the end, so a multibyte character split across two reads stays
            // whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(FileUtil.class.getName(), "readStream Error: " + e.getMessage(), e);
            // A read error gives null, not "". The stream is closed either way.
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads a gzip-compressed answer body as text; null when there is no body.
     */
    public static String readGzipEntity(HttpEntity entity) throws IOException {
        if (entity == null) {
            return null;
        }
        // The GZIPInputStream constructor reads the gzip header, so a body that is not gzip throws
        // IOException here.
        return readStream(new GZIPInputStream(entity.getContent()));
    }

    public static boolean fileExists(String path) {
        return new File(path).isFile();
    }

    public static boolean isDirectory(String path) {
        return new File(path).isDirectory();
    }

    /**
     * Creates the directory and its parents; true when it exists afterwards.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        // mkdirs returns false when the directory already exists; the isDirectory check turns that
        // case into true.
        return dir.mkdirs() || dir.isDirectory();
    }

    /**
     * Writes the bytes to the file fileName under dir, creating the directories it needs. The file
     * appears whole: it is written aside and then renamed, so a reader never sees half of it.
     */
    public static boolean writeBytes(byte[] bytes, String fileName, String dir) {
        OutputStream out = null;
        try {
            File file = new File(dir, fileName);
            file.getParentFile().mkdirs();
            // The temporary file sits in the target's directory, so the rename stays within one
            // file system.
            File part = File.createTempFile(file.getName(), ".part", file.getParentFile());
            out = new FileOutputStream(part);
            out.write(bytes);
            // Closed before the rename so every byte is on disk. The second close in finally does
            // nothing on a closed stream.
            close(out);
            return part.renameTo(file);
        } catch (Exception e) {
            Log.e(FileUtil.class.getName(), "writeBytes Error: " + e.getMessage(), e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Compresses the bitmap into the file fileName under dir, creating the directories it needs;
     * like writeBytes, the file appears whole.
     */
    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, String fileName, String dir) {
        OutputStream out = null;
        try {
            File file = new File(dir, fileName);
            file.getParentFile().mkdirs();
            File part = File.createTempFile(file.getName(), ".part", file.getParentFile());
            out = new FileOutputStream(part);
            // Quality 100. Lossless formats such as PNG ignore the value.
            boolean saved = bitmap.compress(format, 100, out);
            close(out);
            // The rename happens only when compress reported success.
            return saved && part.renameTo(file);
        } catch (Exception e) {
            Log.e(FileUtil.class.getName(), "saveBitmap Error: " + e.getMessage(), e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Writes the text as UTF-8 to the file at path, creating the directories it needs.
     */
    public static boolean writeTextFile(String text, String path) {
        Writer writer = null;
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            // Written straight to the target, without the temporary file and rename of writeBytes.
            writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            writer.write(text);
            return true;
        } catch (Exception e) {
            Log.e(FileUtil.class.getName(), "writeTextFile Error: " + e.getMessage(), e);
            return false;
        } finally {
            close(writer);
        }
    }

    /**
     * The charset of a text file: from its byte order mark, else UTF-8 when its start decodes as
     * UTF-8, else GBK.
     */
    public static String detectCharset(File file) throws IOException {
        // Only the first 8192 bytes are examined; bytes after them do not affect the result.
        byte[] head = new byte[8192];
        int count;
        InputStream in = new FileInputStream(file);
        try {
            count = in.read(head);
        } finally {
            in.close();
        }
        // FF FE starts a UTF-16 little-endian file, and FE FF a big-endian one. A UTF-8 byte order
        // mark decodes as UTF-8 below.
        if (count >= 2 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xfe) {
            return "UTF-16LE";
        }
        if (count >= 2 && (head[0] & 0xff) == 0xfe && (head[1] & 0xff) == 0xff) {
            return "UTF-16BE";
        }
        // An empty file reads -1, and it is taken as UTF-8.
        if (count <= 0) {
            return "UTF-8";
        }
        // A sample that fills the buffer may end inside a character; that is not an error.
        CoderResult result = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(head, 0, count),
                CharBuffer.allocate(count), count < head.length);
        // An output of count chars cannot overflow, since UTF-8 gives at most one char per byte.
        // So isError means malformed bytes, and the file is then read as GBK.
        return result.isError() ? "GBK" : "UTF-8";
    }

    /**
     * Indexes a txt book: each line such as "第一章 ..." opens a chapter, text before the first
     * one is a chapter of its own, and a book without such lines is cut into chapters of about
     * TEXT_CHAPTER_LENGTH characters. Adds one ReplyInfo per chapter to indexes and returns the
     * directory its chapter files go to (see exportChaptersAsync).
     */
    public static String parseTextChapters(File file, Long bookId, List indexes, Context context) {
        // Computed up front and returned even when reading fails. Indexes then holds the chapters
        // found before the failure.
        String targetPath = getLocalBookDir(bookId, context);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), detectCharset(file)));
            boolean titled = false;
            String title = file.getName();
            long length = 0;
            int lines = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                // A line of 50 characters or more never opens a chapter, even if it matches.
                boolean titleLine = line.length() < 50 && CHAPTER_TITLE.matcher(line).matches();
                // Size cuts happen only until the first title line. For example, 25000 characters
                // without titles give chapters of just over 10000, 10000 and the rest.
                if (titleLine || (!titled && length >= TEXT_CHAPTER_LENGTH)) {
                    // lines is 0 only before the first line, so an opening first line adds no
                    // empty chapter ahead of it.
                    if (lines > 0) {
                        addChapterIndex(indexes, bookId, title, length);
                    }
                    // Size cuts are named after the file and their number: the second chapter of
                    // a.txt is "a.txt(2)".
                    title = titleLine ? line.trim() : file.getName() + "(" + (indexes.size() + 1) + ")";
                    titled |= titleLine;
                    // as ChapterCutter: the file's first line counts, a later opening line does not
                    length = lines > 0 ? 0 : line.length() + 1;
                    lines = 1;
                    continue;
                }
                // counted as ChapterCutter counts: the line plus its newline
                length += line.length() + 1;
                lines++;
            }
            // Adds the last chapter. An empty file still gets one chapter, of length 0, named
            // after the file.
            if (lines > 0 || indexes.isEmpty()) {
                addChapterIndex(indexes, bookId, title, length);
            }
        } catch (Exception e) {
            Log.e(FileUtil.class.getName(), "parseTextChapters Error: " + e.getMessage(), e);
        } finally {
            close(reader);
        }
        return targetPath;
    }

    /**
     * Writes the chapter files of a txt book on a thread of its own (ChapterCutter).
     */
    public static void exportChaptersAsync(File file, List indexes, String targetPath) {
        // Returns at once, so the chapter files may not exist yet when the caller continues.
        new ChapterCutter(file, indexes, targetPath).start();
    }

    /**
     * Reads a UMD book.
     */
    public static Book parseBook(File file) {
        return new Book(file);
    }

    /**
     * Indexes a UMD book: one ReplyInfo per chapter added to indexes. Returns the directory its
     * chapter files go to (see exportChapters).
     */
    public static String buildChapterInfos(Book book, Long bookId, List indexes, Context context) {
        for (int i = 0; i < book.getChapterCount(); i++) {
            addChapterIndex(indexes, bookId, book.getChapterTitle(i), book.getChapterText(i).length());
        }
        return getLocalBookDir(bookId, context);
    }

    /**
     * Writes each chapter of the UMD book to its file under targetPath, as UTF-8 text.
     */
    public static void exportChapters(Book book, List indexes, String targetPath) {
        // Chapter i goes to the file of the i-th index, so indexes must be the list
        // buildChapterInfos filled for this book, in order.
        for (int i = 0; i < indexes.size(); i++) {
            ReplyInfo index = (ReplyInfo) indexes.get(i);
            writeTextFile(book.getChapterText(i), targetPath + SEPARATOR + index.getChapterFileName());
        }
    }

    /**
     * A local book's chapters are files named by their number ("1.txt", "2.txt", ...) in the
     * directory <storage root>/brasanix/localbooks/<book id>. The index id is the book id times
     * 100000 plus the number, so ids sort in chapter order and differ between books.
     */
    private static void addChapterIndex(List indexes, Long bookId, String title, long length) {
        // The number counts every entry in indexes, so the list must hold only this book's
        // chapters.
        int sn = indexes.size() + 1;
        ReplyInfo index = new ReplyInfo();
        // Book 42, chapter 3: 42 * 100000 + 3 = 4200003. Ids of two books stay apart only while
        // each has fewer than 100000 chapters.
        index.setId(Long.valueOf(bookId.longValue() * 100000L + sn));
        index.setBookId(bookId);
        index.setContentLength(Long.valueOf(length));
        index.setChapterSn(Integer.valueOf(sn));
        index.setChapterTitle(title);
        index.setChapterFileName(sn + ".txt");
        indexes.add(index);
    }

    private static String getLocalBookDir(Long bookId, Context context) {
        // LOCAL_BOOKS_DIR ends with a separator, so this gives "<root>/brasanix/localbooks/42".
        return getStorageRoot(context) + LOCAL_BOOKS_DIR + bookId;
    }

    /**
     * Errors from close are dropped.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
