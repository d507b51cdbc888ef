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

    /**
     * The heartbeat reply uses these: its messages share the items list and its actions the extras
     * list.
     */
    public final List getMessages() {
        return items;
    }

    public final void setMessages(List items) {
        this.items = items;
    }

    public final List getActions() {
        return extras;
    }

    public final void setActions(List extras) {
        this.extras = extras;
    }

    /**
     * Seconds between heartbeats, kept in pageIndex; 0 keeps the current interval.
     */
    public final int getInterval() {
        return pageIndex;
    }

    public final void setInterval(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Result code of the reply, kept in totalCount.
     */
    public final int getResultCode() {
        return totalCount;
    }

    public final void setRs(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * True when new replies wait for the user, kept in hasMore.
     */
    public final boolean hasNewReply() {
        return hasMore;
    }

    public final void setReply(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
