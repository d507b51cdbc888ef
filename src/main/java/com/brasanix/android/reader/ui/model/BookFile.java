package com.brasanix.android.reader.ui.model;

/**
 * The logged-in user's account as the login, the preferences and the user tables keep it; every
 * field defaults to zero or null until its setter is called.
 */
public final class BookFile {
    /**
     * User id; 0 means not logged in or a failed login.
     */
    private int chapterIndex;
    /**
     * Account name.
     */
    private String title;
    /**
     * Password, kept as entered.
     */
    private String author;
    /**
     * E-mail address.
     */
    private String filePath;
    /**
     * Nick name.
     */
    private String bookId;
    /**
     * Avatar URL.
     */
    private String coverUrl;
    /**
     * Read back only through getChecksum.
     */
    private String birthDay;
    /**
     * 0 female, 1 male, 2 unknown.
     */
    private int gender;

    public BookFile() {
    }

    /**
     * The arguments are the user id, the account name and the password, in that order.
     */
    public BookFile(int chapterIndex, String title, String author) {
        this.chapterIndex = chapterIndex;
        this.title = title;
        this.author = author;
    }

    public final int getChapterIndex() {
        return chapterIndex;
    }

    public final void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    /**
     * getUid, getId, getUserId and getChapterIndex all read one field. setUid and setChapterIndex
     * both write it.
     */
    public final int getUid() {
        return chapterIndex;
    }

    public final void setUid(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public final int getId() {
        return chapterIndex;
    }

    public final int getUserId() {
        return chapterIndex;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * The same field as getTitle, and setUserName writes it too.
     */
    public final String getUserName() {
        return title;
    }

    public final void setUserName(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getUserPwd() {
        return author;
    }

    public final void setUserPwd(String author) {
        this.author = author;
    }

    /**
     * Returns the password field, the same value as getUserPwd and getAuthor.
     */
    public final String getUserToken() {
        return author;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final String getBookId() {
        return bookId;
    }

    public final void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * getNickName, getUserNickName and getBookId read one field, written by setNickName or
     * setBookId.
     */
    public final String getNickName() {
        return bookId;
    }

    public final void setNickName(String bookId) {
        this.bookId = bookId;
    }

    public final String getUserNickName() {
        return bookId;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Writes the same field as setCoverUrl, read by getUserPhoto and getCoverUrl.
     */
    public final void setPhoto(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final String getUserPhoto() {
        return coverUrl;
    }

    public final void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    /**
     * Returns the value given to setBirthDay.
     */
    public final String getChecksum() {
        return birthDay;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Returns the gender set by setGender: 0 female, 1 male, 2 unknown.
     */
    public final int getVersion() {
        return gender;
    }
}
