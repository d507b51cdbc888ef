/*
 * Binds a list of BookInfo2 entries to book store rows. For each position, getView picks one of
 * four kinds: an empty row past the end of items, the base class's load-more footer, its refresh
 * header, or a regular row whose child views are cached in an ImageGridHolder kept as the view's
 * tag. A regular row loads its cover through ImageLoader2, draws five star images from the entry's
 * date string, fills four labels and attaches a BookDetailClickListener for that entry. getCount,
 * getItem and getView all read the items field directly.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.holders.ImageGridHolder;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.image.ImageLoader2;
import com.brasanix.android.reader.ui.model.BookInfo2;

import java.util.List;

public final class BookStoreListAdapter extends BaseListAdapter {
    /**
     * Created in the constructor with the activity. getView asks it for every cover and passes a
     * CoverLoadCallback bound to this adapter.
     */
    public ImageLoader2 imageLoader;

    final Activity activity;
    /**
     * The list that every position reads from. It may hold load-more and refresh-header marker
     * entries besides regular books.
     */
    private List       items;
    private Handler    handler;
    /**
     * The same layout given to the superclass, used for every regular row this adapter inflates.
     */
    private int        rowLayoutId = R.layout.book_store_list_row;
    ListView           listView;

    /**
     * Fills the inherited inflater and loader fields, which loadMore and createRefreshHeader from
     * the base class dereference, so both are ready before the first getView.
     */
    public BookStoreListAdapter(Activity context, ListView listView, List items,
            ToggleCallback loader, Handler handler) {
        super(context, R.layout.book_store_list_row, items);
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        this.activity = context;
        this.items = items;
        this.loader = loader;
        this.handler = handler;
        imageLoader = new ImageLoader2(activity);
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must notify for the
     * list to redraw.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        // Counts every entry, markers included, so the load-more footer and the refresh header
        // each take a position.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Builds the view for one position. Special entries return early without touching convertView,
     * so a recycled row is reused only for regular entries.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ImageGridHolder imageGridHolder = null;

        // A position past the end gets a fresh empty_row instead of an exception from get. For
        // example, position 5 when items holds 5 entries.
        if (items.size() <= position) {
            v = this.inflater.inflate(R.layout.empty_row, null);
        } else {
            // Every entry must be a BookInfo2, since this cast fails on anything else.
            BookInfo2 bookInfo = (BookInfo2) items.get(position);
            // Footer marker: requests the next page and returns a new loading view at once. For
            // example, an entry on page 2 asks for page 3.
            if (bookInfo.isLoadMore()) {
                return loadMore(bookInfo.getPage() + 1, bookInfo.hasMore());
            }

            // Header marker: returns a fresh refresh header carrying the entry's last update time.
            if (bookInfo.isRefreshHeader()) {
                return createRefreshHeader(bookInfo.getLastUpdateTime());
            }

            // No view to recycle: inflate the row and look up its ten children once. They are
            // stored in a holder set as the tag, so later binds skip findViewById.
            if (v == null) {
                v = this.inflater.inflate(rowLayoutId, null);
                imageGridHolder = new ImageGridHolder();
                v.setTag(imageGridHolder);
                imageGridHolder.setFirstImage((ImageView) v
                        .findViewById(R.id.appImage));
                imageGridHolder.setSecondImage((ImageView) v
                        .findViewById(R.id.starImage1));

                imageGridHolder.setThirdImage((ImageView) v
                        .findViewById(R.id.starImage2));

                imageGridHolder.setFourthImage((ImageView) v
                        .findViewById(R.id.starImage3));

                imageGridHolder.setFifthImage((ImageView) v
                        .findViewById(R.id.starImage4));

                imageGridHolder.setSixthImage((ImageView) v
                        .findViewById(R.id.starImage5));

                imageGridHolder.setFirstLabel((TextView) v
                        .findViewById(R.id.appName));
                imageGridHolder.setSecondLabel((TextView) v
                        .findViewById(R.id.appCategory));
                imageGridHolder.setThirdLabel((TextView) v
                        .findViewById(R.id.appFee));
                imageGridHolder.setFourthLabel((TextView) v
                        .findViewById(R.id.appDownloads));

            } else {
                // Recycled view: reuse the holder stored when it was inflated.
                imageGridHolder = (ImageGridHolder) v.getTag();
            }

            // Special rows are built without a tag. When one comes back as convertView, getTag
            // gives null, and a full row is inflated here exactly as above.
            if (imageGridHolder == null) {
                v = this.inflater.inflate(rowLayoutId, null);
                imageGridHolder = new ImageGridHolder();
                v.setTag(imageGridHolder);
                imageGridHolder.setFirstImage((ImageView) v
                        .findViewById(R.id.appImage));
                imageGridHolder.setSecondImage((ImageView) v
                        .findViewById(R.id.starImage1));

                imageGridHolder.setThirdImage((ImageView) v
                        .findViewById(R.id.starImage2));

                imageGridHolder.setFourthImage((ImageView) v
                        .findViewById(R.id.starImage3));

                imageGridHolder.setFifthImage((ImageView) v
                        .findViewById(R.id.starImage4));

                imageGridHolder.setSixthImage((ImageView) v
                        .findViewById(R.id.starImage5));

                imageGridHolder.setFirstLabel((TextView) v
                        .findViewById(R.id.appName));
                imageGridHolder.setSecondLabel((TextView) v
                        .findViewById(R.id.appCategory));
                imageGridHolder.setThirdLabel((TextView) v
                        .findViewById(R.id.appFee));
                imageGridHolder.setFourthLabel((TextView) v
                        .findViewById(R.id.appDownloads));

            }

            // Tagging the cover with the link ties this view to that image. The image callbacks in
            // this package find their view with findViewWithTag on the source, and a recycled row
            // is retagged here for its new entry.
            ImageView imageView = imageGridHolder.getFirstImage();
            imageView.setTag(bookInfo.getLink());
            Bitmap bmp = imageLoader.load(bookInfo.getLink(),
                    new CoverLoadCallback(this));

            // A missing or recycled bitmap cannot be drawn, so the unloaded1 placeholder is shown
            // instead.
            if (bmp == null) {
                imageGridHolder.getFirstImage().setBackgroundResource(
                        R.drawable.unloaded1);
            } else if (bmp.isRecycled()) {
                imageGridHolder.getFirstImage().setBackgroundResource(
                        R.drawable.unloaded1);
            } else {
                imageGridHolder.getFirstImage().setBackgroundDrawable(
                        new BitmapDrawable(bmp));
            }

            // The date string drives the five star images. For a value n from 1 to 10, n/2 stars
            // get star1_1, one more gets star1_2 when n is odd, and the rest get star1_3. For
            // example, "7" gives three star1_1, one star1_2 and one star1_3.
            String bookDate = bookInfo.getDate();
            ImageView starImage1 = imageGridHolder.getSecondImage();
            ImageView starImage2 = imageGridHolder.getThirdImage();
            ImageView starImage3 = imageGridHolder.getFourthImage();
            ImageView starImage4 = imageGridHolder.getFifthImage();
            ImageView starImage5 = imageGridHolder.getSixthImage();

            if ("10".equals(bookDate)) {
                starImage1.setImageResource(R.drawable.star1_1);
                starImage2.setImageResource(R.drawable.star1_1);
                starImage3.setImageResource(R.drawable.star1_1);
                starImage4.setImageResource(R.drawable.star1_1);
                starImage5.setImageResource(R.drawable.star1_1);

            } else if ("9".equals(bookDate)) {
                starImage1.setImageResource(R.drawable.star1_1);
                starImage2.setImageResource(R.drawable.star1_1);
                starImage3.setImageResource(R.drawable.star1_1);
                starImage4.setImageResource(R.drawable.star1_1);
                starImage5.setImageResource(R.drawable.star1_2);

            } else if ("8".equals(bookDate)) {
                starImage1.setImageResource(R.drawable.star1_1);
                starImage2.setImageResource(R.drawable.star1_1);
                starImage3.setImageResource(R.drawable.star1_1);
                starImage4.setImageResource(R.drawable.star1_1);
                starImage5.setImageResource(R.drawable.star1_3);

            } else if ("7".equals(bookDate)) {
                starImage1.setImageResource(R.drawable.star1_1);

                starImage2.setImageResource(R.drawable.star1_1);

                starImage3.setImageResource(R.drawable.star1_1);

                starImage4.setImageResource(R.drawable.star1_2);

                starImage5.setImageResource(R.drawable.star1_3);
            } else if ("6".equals(bookDate)) {
                starImage1.setImageResource(R.drawable.star1_1);
                starImage2.setImageResource(R.drawable.star1_1);
                starImage3.setImageResource(R.drawable.star1_1);
                starImage4.setImageResource(R.drawable.star1_3);
                starImage5.setImageResource(R.drawable.star1_3);

            } else if ("5".equals(bookDate)) {
                starImage1.setImageResource(R.drawable.star1_1);
                starImage2.setImageResource(R.drawable.star1_1);
                starImage3.setImageResource(R.drawable.star1_2);
                starImage4.setImageResource(R.drawable.star1_3);
                starImage5.setImageResource(R.drawable.star1_3);

            } else if ("4".equals(bookDate)) {
                starImage1.setImageResource(R.drawable.star1_1);
                starImage2.setImageResource(R.drawable.star1_1);
                starImage3.setImageResource(R.drawable.star1_3);
                starImage4.setImageResource(R.drawable.star1_3);
                starImage5.setImageResource(R.drawable.star1_3);

            } else if ("3".equals(bookDate)) {

                starImage1.setImageResource(R.drawable.star1_1);

                starImage2.setImageResource(R.drawable.star1_2);

                starImage3.setImageResource(R.drawable.star1_3);

                starImage4.setImageResource(R.drawable.star1_3);

                starImage5.setImageResource(R.drawable.star1_3);
            } else if ("2".equals(bookDate)) {
                starImage1.setImageResource(R.drawable.star1_1);

                starImage2.setImageResource(R.drawable.star1_3);

                starImage3.setImageResource(R.drawable.star1_3);

                starImage4.setImageResource(R.drawable.star1_3);

                starImage5.setImageResource(R.drawable.star1_3);
            } else if ("1".equals(bookDate)) {
                starImage1.setImageResource(R.drawable.star1_2);

                starImage2.setImageResource(R.drawable.star1_3);

                starImage3.setImageResource(R.drawable.star1_3);

                starImage4.setImageResource(R.drawable.star1_3);

                starImage5.setImageResource(R.drawable.star1_3);
            } else {
                // Any other string, including null or "0", sets all five to star1_3.
                starImage1.setImageResource(R.drawable.star1_3);
                starImage2.setImageResource(R.drawable.star1_3);
                starImage3.setImageResource(R.drawable.star1_3);
                starImage4.setImageResource(R.drawable.star1_3);
                starImage5.setImageResource(R.drawable.star1_3);

            }

            imageGridHolder.getFirstLabel().setText(bookInfo.getTitle5());

            imageGridHolder.getSecondLabel().setText(bookInfo.getAuthor());

            // A category beginning with "0.00" is replaced by the fixed label 免费; any other value
            // is shown as it is.
            String category = bookInfo.getCategory();

            if (category.startsWith("0.00")) {
                category = "免费";
            }

            imageGridHolder.getThirdLabel().setText(category);

            // The fourth label shows the extra URL value after a fixed Chinese download label.
            imageGridHolder.getFourthLabel().setText(
                    "下载：" + bookInfo.getExtraUrl());

            // A new listener is made on every bind and holds this row's entry, so a recycled view
            // never keeps the click target of the book it showed before.
            View.OnClickListener detailListener = new BookDetailClickListener(this,
                    bookInfo);
            v.setOnClickListener(detailListener);
        }

        // Only the reused or newly built row, or an empty row, reaches here; the special rows have
        // already returned above.
        return v;

    }
}
