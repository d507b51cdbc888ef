/*
 * Collects the chapter titles of a local book on a background thread and hands them to
 * showChapters. A missing or empty item list only refreshes the content.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.model.ReplyInfo;

import java.util.ArrayList;
import java.util.List;

final class LocalChapterLoadThread extends Thread {
    private LocalChapterListActivity activity;

    LocalChapterLoadThread(LocalChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            List loaded = this.activity.bookInfo.getItems();
            if (loaded == null || loaded.size() <= 0) {
                this.activity.refreshContent();
                return;
            }
            List texts = new ArrayList();
            for (int i = 0; i < loaded.size(); i++) {
                // Each item must be a ReplyInfo; any other type throws, and the catch below only
                // prints the error.
                texts.add(((ReplyInfo) loaded.get(i)).getChapterTitle());
            }
            this.activity.showChapters(texts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
