package com.brasanix.android.reader.ui.model;

/**
 * One action: a basic or magic action of the action dictionaries, or a user action sent by another
 * user. Every field defaults to zero or null until its setter is called; the action id is kept as
 * the entry's current page.
 */
public final class ChapterSummary extends ReaderState {
    /**
     * Id of a user action, the id column of the user action table.
     */
    private int totalPages;
    /**
     * Short name of a dictionary action, or the sender of a magic type.
     */
    private String author;
    /**
     * Action text; (#A#) and (#B#) stand for the two user names.
     */
    private String coverUrl;
    /**
     * Base URL of a magic action's icon.
     */
    private String description;
    /**
     * Icon file name of a magic action.
     */
    private String source;
    /**
     * No column is given for it; zero until setWordCount is called.
     */
    private int wordCount;
    /**
     * Name of the user who sent the action.
     */
    private String title2;
    /**
     * Time the action was sent.
     */
    private String label2;

    public final int getTotalPages() {
        return totalPages;
    }

    public final void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Reads the author field, so setAuthor sets the short name.
     */
    public final String getShortName() {
        return author;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Reads coverUrl, the action text, with (#A#) and (#B#) left in place for the caller to
     * replace.
     */
    public final String getContent() {
        return coverUrl;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final int getWordCount() {
        return wordCount;
    }

    public final void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public final String getTitle2() {
        return title2;
    }

    public final void setTitle2(String title2) {
        this.title2 = title2;
    }

    /**
     * Reads title2, the sender's name.
     */
    public final String getName() {
        return title2;
    }

    public final String getLabel2() {
        return label2;
    }

    public final void setLabel2(String label2) {
        this.label2 = label2;
    }

    /**
     * Not stored in this class: it is the current page kept by ReaderState, so it changes only
     * when that page changes.
     */
    public final int getActionId() {
        return getCurrentPage();
    }
}
