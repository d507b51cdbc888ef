package com.brasanix.android.reader.ui.model;

/**
 * A bookmark of an online book, in the columns of the Bookmark table: one per book, keyed by the
 * book id. Serializable so it can travel in an Intent. Every field defaults to zero or null until
 * its setter is called.
 */
public final class BookInfo extends ReaderState implements Cloneable {
    /**
     * Book id; the bookmarkId and bookId columns both hold it, so getBookId and getCurrentChapter
     * return the same value.
     */
    private int currentChapter;
    /**
     * Book name; the bookmarkName and bookName columns both hold it.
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
    private Long lastReadTime;

    public final int getCurrentChapter() {
        return currentChapter;
    }

    public final void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public final int getBookId() {
        return currentChapter;
    }

    public final void setBookId(long bookId) {
        this.currentChapter = (int) bookId;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getBookName() {
        return description;
    }

    public final void setBookName(String description) {
        this.description = description;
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
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
