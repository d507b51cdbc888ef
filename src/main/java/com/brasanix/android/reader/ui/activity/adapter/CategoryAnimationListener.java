/*
 * Runs when a category cell's animation ends. It turns the caption white, then opens the
 * category's book list, or the local file list for the caption "本地小说". The activity is reached
 * through the touch listener's host adapter.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BookListActivity;
import com.brasanix.android.reader.ui.activity.LocalFileListActivity;
import com.brasanix.android.reader.ui.model.ChapterState;

final class CategoryAnimationListener implements Animation.AnimationListener
{
    private CategoryTouchListener adapter;
    private final TextView titleView;
    private final ChapterState     category;

    CategoryAnimationListener(CategoryTouchListener adapter, TextView titleView, ChapterState category)
    {
        this.adapter = adapter;
        this.titleView = titleView;
        this.category = category;
    }

    @Override
    public final void onAnimationEnd(Animation arg0)
    {
        Intent i = null;
        // The match is on the caption text shown, not on the category, so changing that label
        // changes which screen opens.
        if (!"本地小说".equals(titleView.getText()))
        {
            titleView.setTextColor(adapter.host.activity.getResources().getColor(R.color.white));
            i = new Intent(adapter.host.activity, BookListActivity.class);
            // The book list receives the category's page number as its id, its downloaded and
            // bookmarked flags as "newest" and "hotest", and its cache key as "domainUrl".
            i.putExtra("CATEGORY_ID", category.getPageNumber());
            i.putExtra("newest", category.isDownloaded());
            i.putExtra("hotest", category.isBookmarked());
            i.putExtra("domainUrl", category.getCacheKey());
            adapter.host.activity.startActivity(i);
        }
        else
        {
            titleView.setTextColor(adapter.host.activity.getResources().getColor(R.color.white));
            i = new Intent(adapter.host.activity, LocalFileListActivity.class);
            adapter.host.activity.startActivity(i);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation arg0)
    {
    }

    @Override
    public final void onAnimationStart(Animation arg0)
    {
    }
}
