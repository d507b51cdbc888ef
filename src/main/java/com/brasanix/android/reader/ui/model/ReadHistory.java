package com.brasanix.android.reader.ui.model;

/**
 * One local book file, in the columns of the local_book table; boxed fields stay null until set.
 */
public final class ReadHistory {
    /**
     * Boxed, so null marks an id not yet set, as distinct from zero.
     */
    private Long bookId;
    /**
     * File name of the book.
     */
    private String bookTitle;
    /**
     * Path of the book file, the book_path column.
     */
    private String author;
    /**
     * Last-modified time of the file, the create_time column.
     */
    private Long startTime;
    /**
     * Length of the file, the book_size column.
     */
    private Long endTime;
    /**
     * 1 once the chapter index has been made, the index_created column.
     */
    private Integer progress;
    /**
     * Folder of the chapter files, the target_path column.
     */
    private String note;

    /**
     * Unboxing a null Long from any getter here throws NullPointerException.
     */
    public final Long getBookId() {
        return bookId;
    }

    public final void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public final String getBookTitle() {
        return bookTitle;
    }

    public final void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public final String getName() {
        return bookTitle;
    }

    /**
     * Writes the same field as setBookTitle; the later call wins.
     */
    public final void setName(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Writes author, which holds the book path; getAuthor reads the path back.
     */
    public final void setPath(String author) {
        this.author = author;
    }

    public final Long getStartTime() {
        return startTime;
    }

    public final void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public final Long getLastModified() {
        return startTime;
    }

    /**
     * getLastModified and setLastModified share startTime with getStartTime and setStartTime.
     */
    public final void setLastModified(Long startTime) {
        this.startTime = startTime;
    }

    public final Long getEndTime() {
        return endTime;
    }

    public final void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public final Long getFileSize() {
        return endTime;
    }

    /**
     * getFileSize and setFileSize share endTime with getEndTime and setEndTime.
     */
    public final void setFileSize(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Null until set; only 1 is described, meaning the chapter index exists.
     */
    public final Integer getProgress() {
        return progress;
    }

    public final void setProgress(Integer progress) {
        this.progress = progress;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }
}
