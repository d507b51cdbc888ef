/*
 * Mutable list entry extending ReaderState. Many accessors here do not match the field they touch
 * by name. A setter stores into one field, and differently named getters read it back; for
 * example, setNote fills coverUrl, which both getNote and getDeveloperName return. getPage and
 * setHasMore delegate to ReaderState rather than to fields here.
 */
package com.brasanix.android.reader.ui.model;

import java.util.List;

public final class BookInfo2 extends ReaderState {
    /**
     * Returned by both getStatus and getAppId.
     */
    private int status;
    /**
     * Read by getTitle5, getName and getAppName.
     */
    private String title5;
    /**
     * Also returned by getFee.
     */
    private String category;
    private int type;
    private String author;
    private int pageCount;
    private int chapterCount;
    /**
     * Also returned by getSize.
     */
    private String summary;
    private int rank;
    private String date;
    private int flag;
    /**
     * Also returned by getCoverUrl.
     */
    private String link;
    /**
     * Also returned by getVersion.
     */
    private String imageUrl;
    /**
     * Written by setBannerUrl and read by getBannerUrl and getLanguage. setIconUrl does not touch
     * it.
     */
    private String iconUrl;
    /**
     * Written by setIconUrl and read by getDetailUrl and getPublishTime.
     */
    private String detailUrl;
    /**
     * Also returned by getDownloadTimes.
     */
    private String extraUrl;
    /**
     * Also returned by getDescription.
     */
    private String contentUrl;
    /**
     * Written by setNote and read by getNote and getDeveloperName.
     */
    private String coverUrl;
    /**
     * Written by setIconUrlAlt and read by getIconUrlAlt and getDownloadUrl, not by getBannerUrl.
     */
    private String bannerUrl;
    /**
     * Also returned by getPlatformUrl.
     */
    private String categoryAlt;
    private String tags;
    private List items;

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTitle5(String title5) {
        this.title5 = title5;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final String getTitle5() {
        return title5;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return category;
    }

    public final void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getDate() {
        return date;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getLink() {
        return link;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    /**
     * Example: setBannerUrl("x") makes getLanguage() return "x", while getIconUrlAlt() is
     * unchanged.
     */
    public final void setBannerUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getBannerUrl() {
        return iconUrl;
    }

    /**
     * Stores into detailUrl, so the value comes back from getDetailUrl and getPublishTime, not
     * from any icon getter.
     */
    public final void setIconUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public final String getDetailUrl() {
        return detailUrl;
    }

    public final void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public final String getExtraUrl() {
        return extraUrl;
    }

    public final void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public final String getContentUrl() {
        return contentUrl;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final int getChapterCount() {
        return chapterCount;
    }

    public final void setNote(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final String getNote() {
        return coverUrl;
    }

    public final void setIconUrlAlt(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public final String getIconUrlAlt() {
        return bannerUrl;
    }

    public final void setCategoryAlt(String categoryAlt) {
        this.categoryAlt = categoryAlt;
    }

    public final String getCategoryAlt() {
        return categoryAlt;
    }

    public final void setTags(String tags) {
        this.tags = tags;
    }

    public final String getTags() {
        return tags;
    }

    public final int getFlag() {
        return flag;
    }

    public final int getAppId() {
        return status;
    }

    public final String getName() {
        return title5;
    }

    public final String getAppName() {
        return title5;
    }

    /**
     * App type and state share the pageCount field.
     */
    public final int getAppType() {
        return pageCount;
    }

    public final int getState() {
        // Example: setPageCount(3) makes both this and getAppType return 3.
        return pageCount;
    }

    public final String getCoverUrl() {
        // Reads link, not coverUrl; coverUrl is returned by getNote and getDeveloperName.
        return link;
    }

    public final String getDescription() {
        return contentUrl;
    }

    public final String getDeveloperName() {
        return coverUrl;
    }

    public final String getDownloadTimes() {
        return extraUrl;
    }

    public final String getFee() {
        // Reads category, the same text that setCategory stores and getCategory returns.
        return category;
    }

    public final String getLanguage() {
        return iconUrl;
    }

    public final String getPublishTime() {
        return detailUrl;
    }

    /**
     * The rating is kept as text in the date field.
     */
    public final String getRating() {
        return date;
    }

    public final String getSize() {
        return summary;
    }

    public final String getVersion() {
        return imageUrl;
    }

    public final String getDownloadUrl() {
        // Reads bannerUrl, which only setIconUrlAlt writes, so it stays null until that is called.
        return bannerUrl;
    }

    public final String getPlatformUrl() {
        return categoryAlt;
    }

    /**
     * Page number of the entry, read through getCurrentPage.
     */
    public final int getPage() {
        return getCurrentPage();
    }

    /**
     * Stores the flag passed on with the "load more" row, like setFromCache.
     */
    public final void setHasMore(boolean hasMore) {
        setFromCache(hasMore);
    }
}
