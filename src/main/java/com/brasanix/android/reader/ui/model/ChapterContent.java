package com.brasanix.android.reader.ui.model;

/**
 * One entry of the download queue, in the columns of the TAppDownloadProfiles table. Every field
 * defaults to zero or null until its setter is called.
 */
public final class ChapterContent {
    /**
     * Id of the book or app, the appId column.
     */
    private int chapterIndex;
    /**
     * Like the other fields, null until setTitle is called.
     */
    private String title;
    /**
     * Download URL.
     */
    private String summary;
    /**
     * Bytes or chapters downloaded so far, the downloadSize column.
     */
    private int endOffset;
    /**
     * Total size, the fileSize column.
     */
    private int startOffset;
    /**
     * Download speed.
     */
    private int wordCount;
    /**
     * Stop request: 1 asks the download to stop.
     */
    private int lineCount;
    /**
     * Status: 0 waiting, 1 downloading, 2 finished, 3 stopped or deleted.
     */
    private int pageCount;
    /**
     * Kind of download, the appType column.
     */
    private int charCount;
    /**
     * Version of the downloaded file.
     */
    private String body;
    /**
     * imageCount and updatedAt start at zero until their setters are called.
     */
    private int imageCount;
    private long updatedAt;
    /**
     * True when the download runs in the background, the background column.
     */
    private boolean loaded;

    public final int getChapterIndex() {
        return chapterIndex;
    }

    public final void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final int getEndOffset() {
        return endOffset;
    }

    public final void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public final int getStartOffset() {
        return startOffset;
    }

    public final void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public final int getWordCount() {
        return wordCount;
    }

    public final void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * No check is made here, so any int is stored; only 1 is described as a stop request.
     */
    public final int getLineCount() {
        return lineCount;
    }

    public final void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    /**
     * The status is stored as given; nothing here keeps it in the 0 to 3 range.
     */
    public final int getPageCount() {
        return pageCount;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final int getCharCount() {
        return charCount;
    }

    public final void setCharCount(int charCount) {
        this.charCount = charCount;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final int getImageCount() {
        return imageCount;
    }

    public final void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public final long getUpdatedAt() {
        return updatedAt;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * loaded can only be turned on: no method sets it back to false, so a background entry stays
     * marked for the life of this object.
     */
    public final void markLoaded() {
        loaded = true;
    }
}
