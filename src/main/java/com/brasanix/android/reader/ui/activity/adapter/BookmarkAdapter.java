/*
 * Backs a bookmark list whose entries are either ReadingRecord or BookInfo objects, filling one
 * row layout per entry through a cached ChapterInfoHolder. A row's remove button goes through
 * BookmarkRemoveListener to showRemoveDialog, whose confirm listener deletes the entry from the
 * same bookmarks list this adapter reads. Tapping elsewhere on the row goes to
 * BookmarkOpenListener, which uses the activity field. The list from the constructor or
 * setBookmarks is held by reference, and setBookmarks does not refresh the view itself.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.ui.activity.holders.ChapterInfoHolder;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.ReadingRecord;

import java.util.List;

public final class BookmarkAdapter extends BaseListAdapter {
    /**
     * Package-visible so the open and remove-confirm listeners can start activities and show
     * toasts from it.
     */
    final Activity activity;
    /**
     * Mixed list of ReadingRecord and BookInfo; RemoveConfirmListener calls remove on it directly,
     * so a list that rejects remove would throw there.
     */
    List bookmarks;
    private Handler handler;

    /**
     * Layout for both fresh and re-created rows; empty_row is used only for out-of-range
     * positions.
     */
    private int rowLayoutId = R.layout.bookmark_list_row;

    /**
     * inflater and loader are inherited fields assigned here; the superclass gets the same list
     * and layout.
     */
    public BookmarkAdapter(Activity paramActivity, List paramList,
                           ToggleCallback paramLoadMore, Handler paramHandler) {
        super(paramActivity, R.layout.bookmark_list_row, paramList);
        this.inflater = LayoutInflater.from(paramActivity);
        this.activity = paramActivity;
        this.bookmarks = paramList;
        this.loader = paramLoadMore;
        this.handler = paramHandler;
    }

    /**
     * Builds a two-button dialog: the positive button's RemoveConfirmListener carries the entry to
     * delete, the negative one only dismisses. BookmarkRemoveListener calls this with the object
     * bound to the tapped row.
     */
    protected final void showRemoveDialog(Object paramObject) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                this.activity).setTitle("移除")
                .setMessage("您确定要删除该书签吗？")
                .setPositiveButton("确定",
                        new RemoveConfirmListener(this, paramObject));
        RemoveCancelListener localRemoveCancelListener = new RemoveCancelListener(
                this);
        localBuilder.setNegativeButton("取消", localRemoveCancelListener).show();
    }

    /**
     * Swaps the backing list without notifying the ListView, so a notify call is needed for the
     * new entries to appear.
     */
    public final void setBookmarks(List paramList) {
        this.bookmarks = paramList;
    }

    @Override
    public final int getCount() {
        return this.bookmarks.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return this.bookmarks.get(paramInt);
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // A position at or past the size, for example 5 in a list of 5, gets a blank empty_row
        // instead of an IndexOutOfBoundsException from get.
        if (this.bookmarks.size() <= paramInt)
            return this.inflater.inflate(R.layout.empty_row, null);
        Object localObject1 = this.bookmarks.get(paramInt);
        View localView;
        ChapterInfoHolder localHolderObject;
        // Fresh row: inflate and store the five child views in a holder kept as the tag, so
        // recycled rows skip findViewById.
        if (paramView == null) {
            localView = this.inflater.inflate(this.rowLayoutId, null);
            localHolderObject = new ChapterInfoHolder();
            localView.setTag(localHolderObject);
            localHolderObject.setTitleView(
                    (TextView) localView.findViewById(R.id.bookName));
            localHolderObject.setSubtitleView(
                    (TextView) localView.findViewById(R.id.chapterName));
            localHolderObject.setInfoView(
                    (TextView) localView.findViewById(R.id.bookmarkName));
            localHolderObject.setActionButton(
                    (Button) localView.findViewById(R.id.removeBookBtn));
            localHolderObject.setStatusView(
                    (TextView) localView.findViewById(R.id.bookmarkTime));
        } else {
            localHolderObject = (ChapterInfoHolder) paramView.getTag();
            localView = paramView;
        }
        // A recycled row without a holder is inflated again
        if (localHolderObject == null) {
            localView = this.inflater.inflate(this.rowLayoutId, null);
            localHolderObject = new ChapterInfoHolder();
            localView.setTag(localHolderObject);
            localHolderObject.setTitleView(
                    (TextView) localView.findViewById(R.id.bookName));
            localHolderObject.setSubtitleView(
                    (TextView) localView.findViewById(R.id.chapterName));
            localHolderObject.setInfoView(
                    (TextView) localView.findViewById(R.id.bookmarkName));
            localHolderObject.setActionButton(
                    (Button) localView.findViewById(R.id.removeBookBtn));
            localHolderObject.setStatusView(
                    (TextView) localView.findViewById(R.id.bookmarkTime));
        }
        // Local-file entries show a fixed label as title and the file name as subtitle; everything
        // else is cast to BookInfo, so any other type here throws ClassCastException.
        if ((localObject1 instanceof ReadingRecord)) {
            localHolderObject.getTitleView().setText("本地小说");
            String str1 = ((ReadingRecord) localObject1).getBookName();
            // Keeps only the text after the last slash, e.g. "/sdcard/books/a.txt" becomes
            // "a.txt"; with no slash lastIndexOf gives -1, so the whole name is kept.
            str1 = str1.substring(str1.lastIndexOf("/") + 1);
            localHolderObject.getSubtitleView().setText(str1);
            localHolderObject.getInfoView()
                    .setText(((ReadingRecord) localObject1).getChapterTitle());
            // longValue is called on the boxed timestamp, so a null last-update value throws
            // NullPointerException here.
            String str2 = CachePolicy.format(
                    ((ReadingRecord) localObject1).getLastUpdate().longValue());
            localHolderObject.getStatusView().setText(str2);
        } else {
            // For BookInfo the title view (bookName id) shows the description, the subtitle shows
            // the author and the info view shows the book name.
            localHolderObject.getTitleView()
                    .setText(((BookInfo) localObject1).getDescription());
            localHolderObject.getSubtitleView()
                    .setText(((BookInfo) localObject1).getAuthor());
            localHolderObject.getInfoView()
                    .setText(((BookInfo) localObject1).getBookName());
            String str3 = CachePolicy
                    .format(((BookInfo) localObject1).getLastReadTime().longValue());
            localHolderObject.getStatusView().setText(str3);
        }
        // Listeners are rebuilt on every bind so a recycled row never keeps a listener bound to
        // the entry it showed before.
        localHolderObject.getActionButton()
                .setOnClickListener(new BookmarkRemoveListener(this, localObject1));
        // Gets the button, the _n and _h drawables and the adapter's handler; like the click
        // listeners it is replaced on each bind.
        localHolderObject.getActionButton().setOnTouchListener(
                new PressTouchListener(localHolderObject.getActionButton(),
                        R.drawable.sns_popbar_7_n,
                        R.drawable.sns_popbar_7_h, this.handler, true));
        // Tapping the rest of the row opens the entry through BookmarkOpenListener, which also
        // finishes this activity.
        localView.setOnClickListener(new BookmarkOpenListener(this, localObject1));
        return localView;
    }
}
