/*
 * Grid-cell click handler that opens BookListActivity for one ChapterState, passing its chapter
 * number as CATEGORY_ID, page number as CATEGORY_INFO_ID and cache key as domainUrl, keys the list
 * activity must read. The current activity is not finished, so Back returns to the grid.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.ui.activity.BookListActivity;
import com.brasanix.android.reader.ui.model.ChapterState;

public final class OpenBookListListener implements View.OnClickListener {
    private Activity activity;
    private ChapterState category;
    private BookStoreGridAdapter owner;

    public OpenBookListListener(BookStoreGridAdapter paramBookGridAdapter,
                                Activity paramActivity,
                                ChapterState paramCategory) {
        this.owner = paramBookGridAdapter;
        this.activity = paramActivity;
        this.category = paramCategory;
    }

    @Override
    public final void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, BookListActivity.class);
        localIntent.putExtra("CATEGORY_ID", this.category.getChapterNumber());
        localIntent.putExtra("CATEGORY_INFO_ID", this.category.getPageNumber());
        localIntent.putExtra("domainUrl", this.category.getCacheKey());
        this.activity.startActivity(localIntent);
    }
}
