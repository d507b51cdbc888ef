package com.brasanix.android.reader.ui.model;

/**
 * One comment as the comment parser reads it, or a comment being sent. Every field defaults to zero
 * or null until it is set.
 */
public final class ReaderConfig {
    /**
     * Icon URL of the comment's author, assigned directly by the parser.
     */
    public String iconUrl;
    /**
     * Icon URL of the sending user, assigned directly.
     */
    public String label3;
    /**
     * The private fields have only setters here; iconUrl and label3 are public and assigned
     * directly.
     */
    private int totalNum;
    private int currentPage;
    private int id;
    /**
     * Comment text.
     */
    private String content;
    private String time;
    private int toUserId;
    private String toUserName;
    private int userId;
    private String userName;
    private String sourceName;
    private int sourceProductId;
    private String sourceUrl;
    private int sourceCategoryId;
    private String chapterTitle;
    private int pageIndex;

    public final void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * Writes content, as setContent does; whichever runs last wins.
     */
    public final void setThemeName(String content) {
        this.content = content;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    /**
     * Sending time as text, stored in time.
     */
    public final void setPageIndex(String time) {
        this.time = time;
    }

    public final void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public final void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Writes userId, the same field as setUserId.
     */
    public final void setFontSize(int userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Writes userName, the same field as setUserName.
     */
    public final void setFontName(String userName) {
        this.userName = userName;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final void setSourceProductId(int sourceProductId) {
        this.sourceProductId = sourceProductId;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setSourceCategoryId(int sourceCategoryId) {
        this.sourceCategoryId = sourceCategoryId;
    }

    public final void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    /**
     * The argument type picks the field: setPageIndex(3) sets pageIndex, while setPageIndex("3")
     * sets time.
     */
    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
