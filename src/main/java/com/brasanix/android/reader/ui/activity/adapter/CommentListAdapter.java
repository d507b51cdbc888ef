/*
 * Backs a comment list by binding each ReadItem to a row of userPhoto, userName, publishTime,
 * mainContent and sourceName views, or by returning a load-more or refresh row for marker items.
 * Rows are recycled through an ImageMultiTextHolder kept in the view tag. The icon image loads
 * through ImageLoader2 with a CoverImageCallback2, and the item's link serves as both the load key
 * and the icon view's tag. Icon and source clicks go to ActivityLaunchListener and
 * ShareClickListener with the bound item.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.holders.ImageMultiTextHolder;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.image.ImageLoader2;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.List;

public final class CommentListAdapter extends BaseListAdapter {
    private int rowLayoutId = R.layout.comment_list_row;
    final Activity activity;
    private List items;
    public ImageLoader2 imageLoader;
    private Handler handler;
    ListView listView;

    public CommentListAdapter(final Activity activity, final ListView listView, final List items, final ToggleCallback loader, final Handler handler) {
        super(activity, R.layout.comment_list_row, items);
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.loader = loader;
        this.handler = handler;
        this.listView = listView;
        this.imageLoader = new ImageLoader2(activity);
    }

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
    public final View getView(final int value, final View value2, final ViewGroup viewGroup) {
        // Positions at or past the end get empty_row rather than an out-of-range get.
        if (this.items.size() <= value) {
            return this.inflater.inflate(R.layout.empty_row, null);
        }
        final ReadItem readItem = (ReadItem)this.items.get(value);
        // Marker rows return at once and ignore the recycled view, so currentPage 4 requests page
        // 5.
        if (readItem.isLoadMore()) {
            return this.loadMore(1 + readItem.getCurrentPage(), readItem.getPageSize());
        }
        if (readItem.isRefresh()) {
            return this.createRefreshHeader(readItem.getRefreshInfo());
        }
        ImageMultiTextHolder imageMultiTextHolder;
        View inflate;
        // A fresh row caches its icon and four labels in a holder kept as the view tag.
        if (value2 == null) {
            inflate = this.inflater.inflate(this.rowLayoutId, null);
            (imageMultiTextHolder = new ImageMultiTextHolder()).setIconView((ImageView)inflate.findViewById(R.id.userPhoto));
            imageMultiTextHolder.setThirdLabel((TextView)inflate.findViewById(R.id.mainContent));
            imageMultiTextHolder.setSecondLabel((TextView)inflate.findViewById(R.id.publishTime));
            imageMultiTextHolder.setFirstLabel((TextView)inflate.findViewById(R.id.userName));
            imageMultiTextHolder.setFourthLabel((TextView)inflate.findViewById(R.id.sourceName));
            inflate.setTag(imageMultiTextHolder);
        }
        else {
            inflate = value2;
            imageMultiTextHolder = (ImageMultiTextHolder)value2.getTag();
        }
        // A recycled view with no holder tag is replaced by a freshly built row.
        if (imageMultiTextHolder == null) {
            inflate = this.inflater.inflate(this.rowLayoutId, null);
            (imageMultiTextHolder = new ImageMultiTextHolder()).setIconView((ImageView)inflate.findViewById(R.id.userPhoto));
            imageMultiTextHolder.setThirdLabel((TextView)inflate.findViewById(R.id.mainContent));
            imageMultiTextHolder.setSecondLabel((TextView)inflate.findViewById(R.id.publishTime));
            imageMultiTextHolder.setFirstLabel((TextView)inflate.findViewById(R.id.userName));
            imageMultiTextHolder.setFourthLabel((TextView)inflate.findViewById(R.id.sourceName));
            inflate.setTag(imageMultiTextHolder);
        }
        // Labels take the item's getters as they stand: publishTime shows getAuthor, mainContent
        // shows getTitle4, and userName shows getImageUrl wrapped in white HTML font markup.
        imageMultiTextHolder.getSecondLabel().setText(readItem.getAuthor());
        imageMultiTextHolder.getThirdLabel().setText(readItem.getTitle4());
        imageMultiTextHolder.getFirstLabel().setText(Html.fromHtml("<font color=white>" + readItem.getImageUrl() + "</font>"));
        // Appending "" turns a null link into the string "null", so the tag and the loader key are
        // the same non-null string.
        imageMultiTextHolder.getIconView().setTag(readItem.getLink() + "");
        final Bitmap bitmap = this.imageLoader.load(readItem.getLink() + "", new CoverImageCallback2(this));
        // A null or recycled bitmap shows the unloaded1 placeholder.
        if (bitmap == null) {
            imageMultiTextHolder.getIconView().setBackgroundResource(R.drawable.unloaded1);
        }
        else if (bitmap.isRecycled()) {
            imageMultiTextHolder.getIconView().setBackgroundResource(R.drawable.unloaded1);
        }
        else {
            imageMultiTextHolder.getIconView().setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        imageMultiTextHolder.getIconView().setOnClickListener(new ActivityLaunchListener(this, readItem));
        // Visibility is set in both branches because a recycled row keeps its last state; 8 is
        // View.GONE, so a zero reply count also frees the label's space, and 0 is VISIBLE.
        if (readItem.getReplyCount() == 0) {
            imageMultiTextHolder.getFourthLabel().setVisibility(8);
        }
        else {
            imageMultiTextHolder.getFourthLabel().setVisibility(0);
            imageMultiTextHolder.getFourthLabel().setText(Html.fromHtml("<u>\u6765\u81ea\uff1a" + readItem.getDescription() + "</u>"));
            imageMultiTextHolder.getFourthLabel().setOnClickListener(new ShareClickListener(this, readItem));
        }
        return inflate;
    }
}
