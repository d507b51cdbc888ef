package com.brasanix.android.reader.ui.model;

import java.util.List;

/**
 * One page of results; hasMore defaults to false and both lists to null until set.
 */
public final class PageResult {
    private List items;
    private List extras;
    private int pageIndex;
    private boolean hasMore;
    private int totalCount;

    public final int getPageIndex() {
        return pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final List getItems() {
        return items;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setExtras(List extras) {
        this.extras = extras;
    }

    public final List getExtras() {
        return extras;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final boolean isHasMore() {
        return hasMore;
    }
}
