package com.brasanix.android.reader.ui.model;

/**
 * One category of the book store home grid, in the columns of the AppCategory table. Every field
 * defaults to zero, false or null until its setter is called.
 */
public final class ChapterState {
    /**
     * Category id.
     */
    private int pageNumber;
    /**
     * Category name.
     */
    private String bookId;
    /**
     * Category image.
     */
    private String bookTitle;
    /**
     * True for a top-level category.
     */
    private boolean nightMode;
    /**
     * Parent category id.
     */
    private int chapterNumber;
    /**
     * Domain URL of the category's book list.
     */
    private String cacheKey;
    /**
     * Marks the "hottest books" entry.
     */
    private boolean bookmarked;
    /**
     * Marks the "newest books" entry.
     */
    private boolean downloaded;
    /**
     * Marks the "local books" entry.
     */
    private boolean locked;

    public final int getPageNumber() {
        return pageNumber;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final String getBookId() {
        return bookId;
    }

    public final void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Reads the same field as getBookId, the category name, so setBookId changes both.
     */
    public final String getTitle() {
        return bookId;
    }

    public final String getBookTitle() {
        return bookTitle;
    }

    public final void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    /**
     * Reads bookTitle, the category image, like getBookTitle.
     */
    public final String getImage() {
        return bookTitle;
    }

    public final boolean isNightMode() {
        return nightMode;
    }

    public final void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public final int getChapterNumber() {
        return chapterNumber;
    }

    public final void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public final String getCacheKey() {
        return cacheKey;
    }

    public final void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Reads cacheKey, so setCacheKey also sets the domain URL.
     */
    public final String getDomainUrl() {
        return cacheKey;
    }

    public final boolean isBookmarked() {
        return bookmarked;
    }

    public final boolean isDownloaded() {
        return downloaded;
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * The three entry marks only turn on; no method clears them, so a category needs a new object
     * to lose a mark.
     */
    public final void markBookmarked() {
        bookmarked = true;
    }

    public final void markDownloaded() {
        downloaded = true;
    }

    public final void lock() {
        locked = true;
    }
}
