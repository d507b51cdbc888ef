/*
 * Serializable record of six boxed fields. Apart from id, each field is reachable through both a
 * reply-style accessor pair and a chapter-style pair, so writing one name changes the other.
 * Because the fields are boxed, an unset field reads as null rather than 0.
 */
package com.brasanix.android.reader.ui.model;

import java.io.Serializable;

public final class ReplyInfo implements Serializable {
    /**
     * Only getId and setId use it; no chapter accessor touches it.
     */
    private Long id;
    private Long threadId;
    /**
     * Also set by setContentLength; getTime and getContentLength return the same Long.
     */
    private Long time;
    /**
     * Also holds the chapter title. CachedList.setItems copies getContent of each entry into its
     * contents list.
     */
    private String content;
    /**
     * Also holds the chapter file name, through setChapterFileName and getChapterFileName.
     */
    private String author;
    /**
     * Also holds the chapter sequence number; setChapterSn(3) makes getFloor() return 3.
     */
    private Integer floor;

    public final Long getId() {
        return id;
    }

    public final void setFloor(Integer floor) {
        this.floor = floor;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final Long getThreadId() {
        return threadId;
    }

    public final void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final Long getTime() {
        return time;
    }

    public final void setTime(Long time) {
        this.time = time;
    }

    public final String getContent() {
        return content;
    }

    public final String getAuthor() {
        return author;
    }

    public final Integer getFloor() {
        return floor;
    }

    /**
     * A local book's chapter index entry uses these: the book id is kept in threadId, so CachedList
     * keys a book's chapters by it.
     */
    public final Long getBookId() {
        return threadId;
    }

    public final void setBookId(Long threadId) {
        this.threadId = threadId;
    }

    public final Long getContentLength() {
        return time;
    }

    public final void setContentLength(Long time) {
        this.time = time;
    }

    public final Integer getChapterSn() {
        return floor;
    }

    public final void setChapterSn(Integer floor) {
        this.floor = floor;
    }

    public final String getChapterTitle() {
        return content;
    }

    public final void setChapterTitle(String content) {
        this.content = content;
    }

    public final String getChapterFileName() {
        return author;
    }

    public final void setChapterFileName(String author) {
        this.author = author;
    }
}
