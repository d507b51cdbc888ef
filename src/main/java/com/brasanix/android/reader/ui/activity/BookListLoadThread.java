/*
 * Loads one page of the book list on a background thread and merges it with the list already
 * shown. Type 1 is a refresh that starts from empty. Other types append the new page after
 * dropping the last entry of the current list. The merged list always goes to postBookListUpdate
 * at the end.
 */
package com.brasanix.android.reader.ui.activity;

import java.util.ArrayList;
import java.util.List;

final class BookListLoadThread extends Thread {

    private BookListActivity activity;

    private final int type;

    private final int page;

    private final boolean force;

    BookListLoadThread(BookListActivity activity, int type, int page, boolean force) {
        this.activity = activity;
        this.type = type;
        this.page = page;
        this.force = force;
    }

    @Override
    public final void run() {
        List buffer = new ArrayList();
        // A refresh first posts an empty list and resets activity.books, so the isEmpty check
        // below takes the non-forced branch.
        if (type == 1) {
            BookListActivity.postBookListUpdate(activity, buffer);
            activity.updateUi();
            if (activity.books != null) {
                activity.books = new ArrayList();
            }
        }
        List books = new ArrayList();
        // An empty current list always loads without force; only a non-empty list passes the
        // caller's force flag on.
        if (activity.books.isEmpty()) {
            books.addAll(BookListActivity.loadBookPage(activity, type, page, false));
        } else {
            books.addAll(BookListActivity.loadBookPage(activity, type, page, force));
        }
        if (books.size() > 0 && type == 1) {
            // Clearing the adapter makes BookListUpdateRunnable build a fresh adapter for the
            // replaced list instead of reusing the old one.
            activity.adapter = null;
            buffer = books;
        } else if (books.size() > 0) {
            // Example: current [A,B,C,X] and a new page [D,E] give [A,B,C,D,E].
            buffer.addAll(activity.books);
            buffer.remove(buffer.size() - 1);
            buffer.addAll(books);
        } else if (activity.books.size() > 0) {
            buffer.addAll(activity.books);
            buffer.remove(buffer.size() - 1);
        }
        // post the merged list
        BookListActivity.postBookListUpdate(activity, buffer);
    }
}
