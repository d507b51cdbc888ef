/*
 * Lists chapter titles from a CachedList, binding each row's chapterName text to the ReplyInfo at
 * that position and attaching a ReaderOpenListener with that title and position. The row count
 * comes from the chapters field, but titles are read from bookInfo.getItems(), so both must keep
 * the same length for every position to resolve. The constructor points both at the same list;
 * setChapters changes only one of them.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.holders.SingleLabelHolder;
import com.brasanix.android.reader.ui.model.CachedList;
import com.brasanix.android.reader.ui.model.ReplyInfo;
import com.brasanix.android.reader.ui.model.ReadingRecord;

import java.util.List;

public final class ChapterListAdapter2 extends BaseListAdapter {
    Context context;
    int style;
    /**
     * Starts as the CachedList's items; only getCount and getItem read it.
     */
    private List chapters;

    ReadingRecord book;
    /**
     * Source of the titles shown in getView and handed to ReaderOpenListener.
     */
    CachedList bookInfo;

    private int rowLayoutId = R.layout.chapter_list_row;

    public ChapterListAdapter2(Activity paramActivity, CachedList paramList,
                               ReadingRecord paramBookMarkList) {
        super(paramActivity, R.layout.chapter_list_row, paramList.getItems());
        this.inflater = LayoutInflater.from(paramActivity);
        this.context = ((Context) paramActivity);
        this.style = 2;
        this.chapters = paramList.getItems();
        this.book = paramBookMarkList;
        this.bookInfo = paramList;
    }

    /**
     * Returns a fetch_more_loading view and hands the position, the fixed 100000 and the flag
     * unchanged to the inherited loader callback; attaching the returned view is up to the caller.
     */
    @Override
    public final View loadMore(int paramInt, boolean paramBoolean) {
        RelativeLayout localLinearLayout = (RelativeLayout) this.inflater
                .inflate(R.layout.fetch_more_loading, null);
        this.loader.onToggle(paramInt, 100000, paramBoolean);
        return localLinearLayout;
    }

    /**
     * Replaces only the count and getItem source, not bookInfo, and does not notify the list.
     */
    public final void setChapters(List paramResponseBodyList) {
        this.chapters = paramResponseBodyList;
    }

    @Override
    public final int getCount() {
        return this.chapters.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return this.chapters.get(paramInt);
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        SingleLabelHolder localChapterNameHolder;
        View localView;
        // A fresh row gets a new holder as its tag; the label view itself is looked up below on
        // every bind.
        if (paramView == null) {
            localView = this.inflater.inflate(this.rowLayoutId, null);
            localChapterNameHolder = new SingleLabelHolder();
            localView.setTag(localChapterNameHolder);
        } else {
            localChapterNameHolder = (SingleLabelHolder) paramView
                    .getTag();
            localView = paramView;
        }
        // A recycled row without a holder is inflated again
        if (localChapterNameHolder == null) {
            localView = this.inflater.inflate(this.rowLayoutId, null);
            localChapterNameHolder = new SingleLabelHolder();
            localView.setTag(localChapterNameHolder);
        }
        // findViewById runs on each call, whether the row is new or recycled.
        localChapterNameHolder
                .setLabelView((TextView) localView.findViewById(R.id.chapterName));
        localChapterNameHolder.getLabelView()
                .setText(((ReplyInfo) this.bookInfo.getItems().get(paramInt)).getChapterTitle());

        // Each item is a chapter index entry; its title goes to the reader.
        String str = ((ReplyInfo) this.bookInfo.getItems().get(paramInt)).getChapterTitle();
        // Title and position are captured per bind, so a recycled row opens the chapter it now
        // shows.
        localView.setOnClickListener(new ReaderOpenListener(this, str, paramInt));
        // ChapterNameTouchListener receives only the adapter, not the row or position.
        localView.setOnTouchListener(new ChapterNameTouchListener(this));
        return localView;
    }
}
