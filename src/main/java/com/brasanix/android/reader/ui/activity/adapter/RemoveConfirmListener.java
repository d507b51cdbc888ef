/*
 * Positive-button handler of the bookmark removal dialog: it asks ChapterRepositoryImpl to delete
 * the bookmark and, only on success, removes the same object from the adapter's list and refreshes
 * the view. On failure the list is untouched and a long toast tells the user deletion failed and
 * to try again later.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.download.UserApiImpl;

final class RemoveConfirmListener implements DialogInterface.OnClickListener {
    private BookmarkAdapter adapter;
    private final Object bookmark;

    RemoveConfirmListener(BookmarkAdapter paramBookmarkAdapter, Object paramObject) {
        this.adapter = paramBookmarkAdapter;
        this.bookmark = paramObject;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        new UserApiImpl(this.adapter.activity).getCount();
        if (new ChapterRepositoryImpl()
                .removeBookmark(this.adapter.getContext(), this.bookmark)) {
            this.adapter.bookmarks.remove(this.bookmark);
            this.adapter.notifyDataSetInvalidated();
            this.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this.adapter.activity, "删除失败，请稍后再试。", 1).show();
        }
    }
}
