/*
 * Runs off the UI thread to queue a status item for the book open in a BookReaderActivity, then
 * reports back on the activity's handler. It reads the current user from UserDataStore and builds
 * a ReadItem from the user id, the given book id, order 7, flag 0 and the activity's own book id.
 * It passes the item to addStatusInQueue and, 100 ms later, posts a CommentResultRunnable that
 * carries the boolean outcome.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.model.ReaderConfig;
import com.brasanix.android.reader.ui.model.ReadItem;

final class AddBookToShelfThread extends Thread {
    final BookReaderActivity activity;
    private final String bookId;

    AddBookToShelfThread(BookReaderActivity bookreaderactivity, String s) {
        activity = bookreaderactivity;
        bookId = s;
    }

    @Override
	public final void run() {
        UserDataStore userDataStore = UserDataStore.getInstanceForPackage(activity);
        int i = userDataStore.getUser().getUserId();
        String s = userDataStore.getUser().getUserNickName();
        String s1 = userDataStore.getUser().getUserPhoto();
        ReaderConfig microblogconfig = new ReaderConfig();
        microblogconfig.setThemeName(bookId);
        microblogconfig.setFontSize(i);
        microblogconfig.setFontName(s);
        microblogconfig.label3 = s1;
        microblogconfig.setPageIndex(CachePolicy.getDefault());
        ReadItem microblogitem = new ReadItem();
        microblogitem.setType(i);
        microblogitem.setTitle4(bookId);
        microblogitem.setOrder(7);
        microblogitem.setScore(activity.getBookId());
        microblogitem.setFlag(0);
        // The item is queued through the store returned by getInstance, not the
        // getInstanceForPackage store used above for the user.
        UserDataStore userDataStore1 = UserDataStore.getInstance(activity);
        // This boolean is the only result handed back to the UI thread.
        boolean flag = userDataStore1.addStatusInQueue(microblogitem);
        activity.handler.postDelayed(new CommentResultRunnable(this, flag), 100L);
    }
}
