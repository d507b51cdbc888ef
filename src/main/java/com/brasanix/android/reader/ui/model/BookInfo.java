package com.brasanix.android.reader.ui.model;

/**
 * A bookmark of an online book, in the columns of the Bookmark table. Its id is positive for a
 * bookmark the user made and negative for the book's automatic last-read record. Serializable so
 * it can travel in an Intent. Every field defaults to zero or null until its setter is called.
 */
public final class BookInfo extends ReaderState implements Cloneable {
    /**
     * Bookmark id, the bookmarkId column.
     */
    private long bookId;
    /**
     * Bookmark name, the bookmarkName column.
     */
    private String bookName;
    /**
     * Book id, the bookId column.
     */
    private int currentChapter;
    /**
     * Book name, the bookName column.
     */
    private String description;
    /**
     * Position in the chapter, the bookmarkPos column.
     */
    private int fontSize;
    /**
     * Chapter id, the chapterId column.
     */
    private int totalChapters;
    /**
     * Chapter name, the chapterName column.
     */
    private String author;
    /**
     * Chapter URL, the chapterUrl column.
     */
    private String coverUrl;
    /**
     * Boxed, so it stays null until setLastReadTime is called, while the primitive fields start at
     * zero.
     */
    private Long lastReadTime;

    public final int getCurrentChapter() {
        return currentChapter;
    }

    public final void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    /**
     * The sign tells a bookmark the user made (positive) from the book's automatic last-read
     * record (negative).
     */
    public final long getBookId() {
        return bookId;
    }

    public final void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getBookName() {
        return bookName;
    }

    public final void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public final int getTotalChapters() {
        return totalChapters;
    }

    public final void setTotalChapters(int totalChapters) {
        this.totalChapters = totalChapters;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final Long getLastReadTime() {
        return lastReadTime;
    }

    public final void setLastReadTime(Long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    /**
     * Copies the bookmark; the fields are copied as they are.
     */
    public final Object clone() {
        // Object.clone copies fields shallowly, inherited ReaderState fields included; the shared
        // String and Long values are immutable, so setting a field on the copy leaves the original
        // unchanged.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while this class implements Cloneable; wrapping keeps the checked
            // exception out of the signature.
            throw new AssertionError(e);
        }
    }
}
