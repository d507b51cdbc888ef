package com.brasanix.android.reader.ui.model;

import java.io.Serializable;

/**
 * Paging and load state shared by list entries: a list's first entry carries the total and page
 * number, and an extra entry marks a "load more" row or a refresh header. Serializable because a
 * BookInfo travels in an Intent. Every field defaults to zero, false or null until its setter is
 * called; the differently named setters of one field all write it.
 */
public class ReaderState implements Serializable {
    /**
     * Total number of entries on the server or in the local table, copied onto every entry of a
     * page.
     */
    private int total;
    /**
     * Number of the page the entry belongs to, counting from 1.
     */
    private int pageNumber;
    /**
     * True on the extra entry that stands for the "load more" row.
     */
    private boolean loadMore;
    /**
     * Passed on with the "load more" row: true when the shown page came from the local cache.
     */
    private boolean hasMore;
    /**
     * True on the extra entry that stands for the refresh header.
     */
    private boolean refreshHeader;
    /**
     * Time of the last refresh, shown by the refresh header.
     */
    private String updateTime;
    /**
     * Set by the cursor mappers on entries read from the local database.
     */
    private boolean loaded;

    /**
     * Every getter and setter in this class is final, so the alias names cannot be overridden to
     * split a field.
     */
    public final int getTotalCount() {
        return total;
    }

    public final void setTotalCount(int total) {
        this.total = total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setTotalNum(int total) {
        this.total = total;
    }

    /**
     * setOwnerId writes total, the same field as setTotalCount, setTotal and setTotalNum.
     */
    public final void setOwnerId(int total) {
        this.total = total;
    }

    public final void setSendBoxCount(int total) {
        this.total = total;
    }

    public final int getCurrentPage() {
        return pageNumber;
    }

    /**
     * Returns pageNumber, the same value as getCurrentPage.
     */
    public final int getLoadedPage() {
        return pageNumber;
    }

    public final void setCurrentPage(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setPageNum(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * setSourceIndex writes pageNumber, like setCurrentPage, setPageNumber and setPageNum.
     */
    public final void setSourceIndex(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final boolean isLoadMore() {
        return loadMore;
    }

    /**
     * Returns loadMore, the same as isLoadMore.
     */
    public final boolean isFetchMore() {
        return loadMore;
    }

    public final void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * setEnabled writes the load-more mark, not any enabled state.
     */
    public final void setEnabled(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public final boolean hasMore() {
        return hasMore;
    }

    /**
     * Returns the hasMore flag as a boolean. It is not a size.
     */
    public final boolean getPageSize() {
        return hasMore;
    }

    /**
     * isAppend also returns hasMore.
     */
    public final boolean isAppend() {
        return hasMore;
    }

    /**
     * setFromCache is the only setter of hasMore.
     */
    public final void setFromCache(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final boolean isRefreshHeader() {
        return refreshHeader;
    }

    public final boolean isRefresh() {
        return refreshHeader;
    }

    /**
     * setPlaceholder, setHeader and setFeatured all write the refresh-header mark.
     */
    public final void setPlaceholder(boolean refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public final void setHeader(boolean refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public final void setFeatured(boolean refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public final String getLastUpdateTime() {
        return updateTime;
    }

    /**
     * getRefreshInfo, getRefreshTitle and getRefreshText all return the update time.
     */
    public final String getRefreshInfo() {
        return updateTime;
    }

    public final String getRefreshTitle() {
        return updateTime;
    }

    public final String getRefreshText() {
        return updateTime;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Clears the "load more" mark before the entry is made a refresh header.
     */
    public final void initDefaults() {
        loadMore = false;
    }

    /**
     * Same as initDefaults, named for status lists.
     */
    public final void initAsHeader() {
        // Clears only loadMore. The other fields keep their values.
        loadMore = false;
    }
}
