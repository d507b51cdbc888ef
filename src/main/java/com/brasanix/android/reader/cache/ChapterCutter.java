/*
 * Splits one text file into per-chapter files on a background thread: run() reads lines in the
 * charset FileUtil detects, buffers them for the current ReplyInfo, and writes the buffer to
 * pathPrefix/<chapter file name> each time the next chapter begins and once more at end of input.
 * Exceptions are logged, and the reader is closed on every exit path.
 */
package com.brasanix.android.reader.cache;

import android.util.Log;

import com.brasanix.android.reader.ui.model.ReplyInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

final class ChapterCutter extends Thread {
    private final File sourceFile;
    private final List chapterList;
    private final String pathPrefix;

    /**
     * The list must hold ReplyInfo objects in reading order and must not be empty; with an empty
     * list, get(0) throws, and run() logs that without writing anything.
     */
    ChapterCutter(File file, List list, String str) {
        sourceFile = file;
        chapterList = list;
        pathPrefix = str;
    }

    @Override
    public final void run() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(sourceFile), FileUtil.detectCharset(sourceFile)));
            int _chapterCounter = 1;
            int _length = 0;
            ReplyInfo _chapterInfo = (ReplyInfo) chapterList.get(0);
            StringBuilder _sb = new StringBuilder();
            String _lineText;
            while (true) {
                _lineText = reader.readLine();
                if (_lineText == null) {
                    FileUtil.writeTextFile(_sb.toString(), new StringBuilder(String.valueOf(pathPrefix)).append("/").append(_chapterInfo.getChapterFileName()).toString());
                    break;
                }
                // Counts one extra char per line for the newline that readLine strips. With a
                // content length of 10, lines of 4 and 4 chars bring the total to 10; a following
                // 2-char line brings it to 13 and starts the next chapter.
                _length += _lineText.length() + 1;
                // a new chapter starts once the length limit is passed or the next chapter's title line is reached
                if (_chapterCounter < chapterList.size() && (_length > _chapterInfo.getContentLength() || _lineText.equals(((ReplyInfo) chapterList.get(_chapterCounter)).getChapterTitle()))) {
                    FileUtil.writeTextFile(_sb.toString(), new StringBuilder(String.valueOf(pathPrefix)).append("/").append(_chapterInfo.getChapterFileName()).toString());
                    _length = 0;
                    // The last chapter never switches here, so it keeps all remaining text and
                    // is written at end of input.
                    _chapterInfo = (ReplyInfo) chapterList.get(_chapterCounter);
                    _sb = new StringBuilder();
                    _chapterCounter++;
                }
                // Appended after the switch check, so the line that triggered a switch, such as
                // the next chapter's title, opens the new chapter. Its length is not counted
                // toward the new chapter's limit, because _length was reset just before.
                _sb.append(_lineText).append("\n");
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        } catch (Exception e2) {
            Log.e(FileUtil.class.getName(), "cutFile2Chapters Error: " + e2.getMessage(), e2);
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                }
            }
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e4) {
                }
            }
            throw th;
        }
    }
}
