/*
 * Backs the bookshelf list by turning each BookDetail in the items list into a row with a cover,
 * name, category and author, or into a load-more or refresh row when the item is marked as one.
 * Rows are recycled through an ImageGridHolder kept as the view tag. Covers come from ImageLoader2
 * with a BookShelfImageCallback, and the image view is tagged with the same cover URL that the
 * loader is given. Row clicks, remove-button clicks and the remove confirmation dialog each pass
 * the bound BookDetail to a small listener class.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.holders.ImageGridHolder;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.image.ImageLoader2;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.BookDetail;

import java.util.List;

public final class BookshelfListAdapter extends BaseListAdapter {
    private int rowLayoutId;
    final Activity activity;
    List items;
    public ImageLoader2 imageLoader;
    private Handler handler;
    ListView bookListView;

    /**
     * Passes the row layout and list to the base class, then sets the inflater and loader fields
     * declared in BaseListAdapter; getView inflates every row through that inflater.
     */
    public BookshelfListAdapter(final Activity activity, final ListView bookListView, final List items, final ToggleCallback loader, final Handler handler) {
        super(activity, R.layout.bookshelf_list_row, items);
        this.bookListView = bookListView;
        this.rowLayoutId = R.layout.bookshelf_list_row;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.loader = loader;
        this.handler = handler;
        this.imageLoader = new ImageLoader2(activity);
    }

    /**
     * This method removes nothing itself: only the positive button passes bookDetail on to
     * DeleteBookListener, and the negative button goes to DismissDialogListener.
     */
    protected final void showRemoveDialog(final BookDetail bookDetail) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
        alertDialog.setTitle("\u79fb\u9664");
        alertDialog.setMessage("\u60a8\u786e\u5b9a\u8981\u4ece\u4e66\u67b6\u79fb\u9664\u8be5\u672c\u4e66\u5417\uff1f");
        alertDialog.setPositiveButton("\u786e\u5b9a", new DeleteBookListener(this, bookDetail));
        alertDialog.setNegativeButton("\u53d6\u6d88", new DismissDialogListener(this));
        alertDialog.show();
    }

    /**
     * Only swaps the reference that getCount, getItem and getView read; it does not call
     * notifyDataSetChanged.
     */
    public final void setItems(final List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int n) {
        return this.items.get(n);
    }

    @Override
    public final View getView(final int value, View inflate, final ViewGroup viewGroup) {
        // A position at or past the end gets an empty row instead of an out-of-range get, so with
        // 5 items position 5 returns empty_row.
        if (this.items.size() <= value) {
            return this.inflater.inflate(R.layout.empty_row, null);
        }
        final BookDetail bookDetail = (BookDetail)this.items.get(value);
        // A load-more marker asks for the page after its own, so currentPage 2 requests page 3
        // with the same pageSize, and the recycled view is not reused.
        if (bookDetail.isLoadMore()) {
            inflate = this.loadMore(1 + bookDetail.getCurrentPage(), bookDetail.getPageSize());
        }
        else if (bookDetail.isRefresh()) {
            inflate = this.createRefreshHeader(bookDetail.getRefreshInfo());
        }
        else {
            ImageGridHolder imageGridHolder;
            // A new row inflates the layout once and caches its five child views in a holder
            // stored as the view tag, so later binds skip findViewById.
            if (inflate == null) {
                inflate = this.inflater.inflate(this.rowLayoutId, null);
                imageGridHolder = new ImageGridHolder();
                inflate.setTag(imageGridHolder);
                imageGridHolder.setFirstImage((ImageView)inflate.findViewById(R.id.appImage));
                imageGridHolder.setFirstLabel((TextView)inflate.findViewById(R.id.appName));
                imageGridHolder.setSecondLabel((TextView)inflate.findViewById(R.id.appCategory));
                imageGridHolder.setThirdLabel((TextView)inflate.findViewById(R.id.appAuthor));
                imageGridHolder.setActionButton((Button)inflate.findViewById(R.id.removeBookBtn));
            }
            else {
                imageGridHolder = (ImageGridHolder)inflate.getTag();
            }
            // A recycled view with no tag has no cached children, so a fresh row is built before
            // the setters below use the holder.
            if (imageGridHolder == null) {
                inflate = this.inflater.inflate(this.rowLayoutId, null);
                imageGridHolder = new ImageGridHolder();
                inflate.setTag(imageGridHolder);
                imageGridHolder.setFirstImage((ImageView)inflate.findViewById(R.id.appImage));
                imageGridHolder.setFirstLabel((TextView)inflate.findViewById(R.id.appName));
                imageGridHolder.setSecondLabel((TextView)inflate.findViewById(R.id.appCategory));
                imageGridHolder.setThirdLabel((TextView)inflate.findViewById(R.id.appAuthor));
                imageGridHolder.setActionButton((Button)inflate.findViewById(R.id.removeBookBtn));
            }
            // The tag equals the URL given to the loader, so a view recycled for another book
            // carries that book's URL instead.
            imageGridHolder.getFirstImage().setTag(bookDetail.getCoverUrl());
            final Bitmap bitmap = this.imageLoader.load(bookDetail.getCoverUrl(), new BookShelfImageCallback(this));
            // A missing or recycled bitmap shows the unloaded1 placeholder, because drawing a
            // recycled bitmap fails.
            if (bitmap == null) {
                imageGridHolder.getFirstImage().setBackgroundResource(R.drawable.unloaded1);
            }
            else if (bitmap.isRecycled()) {
                imageGridHolder.getFirstImage().setBackgroundResource(R.drawable.unloaded1);
            }
            else {
                imageGridHolder.getFirstImage().setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
            imageGridHolder.getFirstLabel().setText(bookDetail.getName());
            imageGridHolder.getSecondLabel().setText(bookDetail.getCategoryName());
            imageGridHolder.getThirdLabel().setText(bookDetail.getAuthor());
            // Listeners are rebound on every call because a recycled row would otherwise still act
            // on the book it showed before.
            imageGridHolder.getActionButton().setOnClickListener(new ItemActionListener(this, bookDetail));
            imageGridHolder.getActionButton().setOnTouchListener(new PressTouchListener(imageGridHolder.getActionButton(), R.drawable.sns_popbar_7_n, R.drawable.sns_popbar_7_h, this.handler, true));
            inflate.setOnClickListener(new OpenBookListener(this, bookDetail));
        }
        return inflate;
    }
}
