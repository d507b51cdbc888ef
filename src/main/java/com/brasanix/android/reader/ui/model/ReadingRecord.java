package com.brasanix.android.reader.ui.model;

import java.io.Serializable;

/**
 * A bookmark in a local book, in the columns of the local_book_mark table. Serializable so it can
 * travel in an Intent; boxed fields stay null until set.
 */
public final class ReadingRecord implements Serializable, Cloneable {
    /**
     * Null until set. A new, unsaved bookmark has no record id.
     */
    private Long recordId;
    /**
     * Path of the book file, the book_name column.
     */
    private String bookName;
    private Integer chapterId;
    /**
     * Offset in the chapter text.
     */
    private Long chapterPosition;
    /**
     * May be null. Nothing here fills it from the chapter index.
     */
    private String chapterTitle;
    private Long lastUpdate;

    public final Long getRecordId() {
        return recordId;
    }

    public final void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public final String getBookName() {
        return bookName;
    }

    public final void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public final Integer getChapterId() {
        return chapterId;
    }

    public final void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public final Long getChapterPosition() {
        return chapterPosition;
    }

    public final void setChapterPosition(Long chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    public final String getChapterTitle() {
        return chapterTitle;
    }

    public final void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public final Long getLastUpdate() {
        return lastUpdate;
    }

    public final void setLastUpdate(Long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * Copies the bookmark; the fields are copied as they are.
     */
    public final Object clone() {
        try {
            // This is a shallow copy. Long, Integer and String are immutable, so the copy and the
            // original share no changeable state.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
