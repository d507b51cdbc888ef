package com.brasanix.android.reader.ui.model;

/**
 * One chapter of an online book, in the columns of the chapter table. Every field defaults to zero
 * or null until its setter is called.
 */
public final class PageInfo extends ReaderState {
    /**
     * Book id, the bookId column.
     */
    private int totalPages;
    /**
     * Chapter id, the chapterId column.
     */
    private int pageNo;
    /**
     * Chapter name, the chapterName column.
     */
    private String chapterTitle;
    /**
     * Number of chapters of the book, as the server reports it with every entry.
     */
    private int totalChapters;

    public final void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Reads totalPages, so the book id is set through setTotalPages.
     */
    public final int getBookId() {
        return totalPages;
    }

    public final int getPageNo() {
        return pageNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Reads pageNo, so setPageNo sets the chapter id.
     */
    public final int getChapterId() {
        return pageNo;
    }

    public final String getChapterTitle() {
        return chapterTitle;
    }

    public final void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public final String getChapterName() {
        return chapterTitle;
    }

    public final void setTotalChapters(int totalChapters) {
        this.totalChapters = totalChapters;
    }

    /**
     * Returns totalChapters, the book's chapter count as the server sends it with each entry.
     */
    public final int getChapterIndex() {
        return totalChapters;
    }
}
