/*
 * Binds store categories into a grid. Each cell takes its image url and caption from the HashMap
 * at its position in items, and its state from the ChapterState at the same index in categories,
 * so both lists must stay aligned. The thumbnail shows a fixed drawable for a bookmarked,
 * downloaded or locked category; otherwise its image is loaded by ImageLoader through the handler.
 * Clicks go to OpenBookListListener and touches to CategoryTouchListener, both built with the
 * cell's category.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.holders.ThumbnailTextHolder;
import com.brasanix.android.reader.ui.image.ImageLoader;
import com.brasanix.android.reader.ui.model.ChapterState;

import java.util.HashMap;
import java.util.List;

public final class BookStoreGridAdapter extends BaseGridAdapter
{

    /**
     * Layout inflated for every cell, fixed to the grid item layout in the constructor.
     */
    private int        layoutId;

    private LayoutInflater inflater2;
    private List           items;
    private List<ChapterState> categories;
    Activity       activity;

    private Handler        handler;

    public BookStoreGridAdapter(Context context, List items, String[] from, int[] to, List bookmarks,
            Activity activity, Handler handler)
    {
        super(context, items, R.layout.book_store_grid_item, from, to);
        this.activity = activity;
        this.items = items;
        layoutId = R.layout.book_store_grid_item;
        // The bookmarks list is read by position in getView, in step with items.
        this.categories = bookmarks;
        inflater2 = LayoutInflater.from(context);
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        final HashMap data = (HashMap) items.get(position);
        final String image = (String) data.get("CATEGORY_ITEM_IMAGE");
        final String text = (String) data.get("CATEGORY_ITEM_TEXT");
        final ChapterState category = categories.get(position);
        View view;
        ThumbnailTextHolder holder = null;
        if (convertView == null)
        {
            view = inflater2.inflate(layoutId, null);

            holder = new ThumbnailTextHolder();
            view.setTag(holder);
            holder.setThumbnailView((ImageView) view.findViewById(R.id.bookCategoryItemImage));
            holder.setCaptionView((TextView) view.findViewById(R.id.bookCategoryItemName));
        }
        else
        {
            holder = (ThumbnailTextHolder) convertView.getTag();
            view = convertView;

        }
        // A recycled view with no holder tag yields null here, so a fresh cell is inflated instead
        // of binding into an unprepared view.
        if (holder == null)
        {
            view = inflater2.inflate(layoutId, null);

            holder = new ThumbnailTextHolder();
            view.setTag(holder);
            holder.setThumbnailView((ImageView) view.findViewById(R.id.bookCategoryItemImage));
            holder.setCaptionView((TextView) view.findViewById(R.id.bookCategoryItemName));
        }

        // The checks run in priority order: bookmarked beats downloaded, which beats locked. Only
        // a category with none of these fetches its image; e.g. a category that is both downloaded
        // and locked shows the downloaded drawable.
        if (category.isBookmarked())
        {
            holder.getThumbnailView().setBackgroundResource(R.drawable.books_12_h);
        }
        else
        {
            if (category.isDownloaded())
            {
                holder.getThumbnailView().setBackgroundResource(R.drawable.books_11_h);
            }
            else
            {
                if (category.isLocked())
                {
                    holder.getThumbnailView().setBackgroundResource(R.drawable.books_0_h);
                }
                else
                {
                    ImageLoader.loadBackground(holder.getThumbnailView(), image, activity,
                            handler);
                }

            }
        }
        holder.getCaptionView().setText(text);
        final TextView titleView = holder.getCaptionView();
        // New listeners are attached on every bind because a recycled cell may now show a
        // different category.
        view.setOnClickListener(new OpenBookListListener(this, activity, category));
        view.setOnTouchListener(new CategoryTouchListener(this, titleView, category));
        return view;
    }
}
