package com.brasanix.android.reader.ui.model;

import java.util.List;

/**
 * One book on the bookshelf, in the columns of the Bookshelf table; also carries a book's chapter
 * list. Every field defaults to zero or null until its setter is called.
 */
public final class BookDetail extends ReaderState {
    /**
     * Book id, the bookId column.
     */
    private int pageCount;
    /**
     * Read back through getName as well as getTitle3. There is no separate name field.
     */
    private String title3;
    private String author;
    /**
     * Category id, the bookCategoryId column.
     */
    private Integer progressPercent;
    /**
     * Category name, the bookCategoryName column.
     */
    private String source;
    /**
     * The bookImageUrl column.
     */
    private String description;
    /**
     * The bookDesc column.
     */
    private String coverUrl;
    /**
     * Time the book was put on the shelf, the addTime column.
     */
    private Long updatedAt;
    /**
     * Number of chapters; the isDisplay column stores it.
     */
    private int chapterCount;
    /**
     * Raw List of PageInfo entries; getItems returns the same list.
     */
    private List chapters;

    public final int getPageCount() {
        return pageCount;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final String getTitle3() {
        return title3;
    }

    public final void setTitle3(String title3) {
        this.title3 = title3;
    }

    /**
     * The same field as getTitle3, with no setter of its own.
     */
    public final String getName() {
        return title3;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    /**
     * A boxed Integer reads null until set, unlike the int fields, which read 0.
     */
    public final Integer getProgressPercent() {
        return progressPercent;
    }

    public final void setProgressPercent(Integer progressPercent) {
        this.progressPercent = progressPercent;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the same field as getSource, so setSource also sets the category name.
     */
    public final String getCategoryName() {
        return source;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * No getter reads this field in this class.
     */
    public final void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final int getChapterCount() {
        return chapterCount;
    }

    public final void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public final List getChapters() {
        return chapters;
    }

    public final void setChapters(List chapters) {
        this.chapters = chapters;
    }

    /**
     * The same list as getChapters, not a copy, so changes through one show in the other.
     */
    public final List getItems() {
        return chapters;
    }

    /**
     * Page number of the entry, stored through setCurrentPage.
     */
    public final void setPage(int page) {
        setCurrentPage(page);
    }
}
