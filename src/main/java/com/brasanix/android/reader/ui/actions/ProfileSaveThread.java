/*
 * Builds a ReadItem from the typed text and the book, adds it to UserDataStore's queue, dismisses
 * the dialog and posts the boolean result as a QueuedResultRunnable.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Looper;

import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.model.ReadItem;

final class ProfileSaveThread extends Thread {
    final ProfileSaveAction action;
    private final String text;

    ProfileSaveThread(ProfileSaveAction action, String text) {
        this.action = action;
        this.text = text;
    }

    @Override
    public final void run() {
        // Gives this new thread its own Looper. A thread may prepare only once, and that holds
        // because each save starts a fresh thread.
        Looper.prepare();
        int chapterIndex = UserDataStore.getInstanceForPackage(this.action.activity).getUser().getChapterIndex();
        ReadItem item = new ReadItem();
        item.setType(chapterIndex);
        item.setText(this.text);
        item.setOrder(9);
        item.setFlag(this.action.book.getPageWidth());
        // The summary is the footer when one is set. For example, with a null footer and the font
        // name "Song", the summary is "Song".
        item.setSummary(this.action.book.getFooter() == null ? this.action.book.getFontName() : this.action.book.getFooter());
        item.setStatus(0);
        boolean addStatusInQueue = UserDataStore.getInstance(this.action.activity).addStatusInQueue(item);
        this.action.dialog.dismiss();
        this.action.handler.post(new QueuedResultRunnable(this, addStatusInQueue));
    }
}
