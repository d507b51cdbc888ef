package com.brasanix.android.reader.ui.model;

/**
 * One user as the profile, friend list and user search show it; also the extra "load more" row of a
 * user list. Every field defaults to zero, false or null until its setter is called.
 */
public final class ReaderSettings {
    /**
     * User id; getPhotoId returns it too, as the key of the user's cached avatar.
     */
    private int userId;
    /**
     * Account name.
     */
    private String userName;
    /**
     * Nick name.
     */
    private String nickName;
    /**
     * Gender as text: "男" or "女" in lists, "0", "1" or "2" in the profile.
     */
    private String gender;
    /**
     * Kept as text; nothing here checks that it is a number.
     */
    private String age;
    /**
     * Where the user lives.
     */
    private String position;
    /**
     * The user's mood line; an upload result carries its failure reason here.
     */
    private String news;
    /**
     * Avatar URL.
     */
    private String iconUrl;
    private String birthday;
    private boolean online;
    /**
     * True when the logged-in user follows this user.
     */
    private boolean focused;
    /**
     * True when both follow each other.
     */
    private boolean bilateral;
    /**
     * Number of fans.
     */
    private int followNum;
    /**
     * Number of users this user follows.
     */
    private int focusNum;
    private int feedNum;
    private int talkNum;
    /**
     * Selection mark in the friend picker.
     */
    private boolean checked;
    private String sourceName;
    private int sourceProductId;
    private String sourceUrl;
    private int sourceCategoryId;
    /**
     * Total number of users in the list, copied onto each entry.
     */
    private int total;
    /**
     * Page the entry belongs to, counting from 1.
     */
    private int pageNumber;
    /**
     * True on the extra "load more" row.
     */
    private boolean loadMore;
    /**
     * Passed on with the "load more" row: false when the page was fetched from the server.
     */
    private boolean hasNext;
    /**
     * True on the refresh header row.
     */
    private boolean refreshHeader;
    private String headerText;
    private boolean loaded;

    public final int getUserId() {
        return userId;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * getUid, setUid, getPageWidth, setPageWidth, getPhotoId and setPhotoId all use userId, so
     * setting any one changes what all of them return.
     */
    public final int getUid() {
        return userId;
    }

    public final void setUid(int userId) {
        this.userId = userId;
    }

    public final int getPageWidth() {
        return userId;
    }

    public final void setPageWidth(int userId) {
        this.userId = userId;
    }

    public final int getPhotoId() {
        return userId;
    }

    public final void setPhotoId(int userId) {
        this.userId = userId;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * getFontName, setFontName and setName all use userName.
     */
    public final String getFontName() {
        return userName;
    }

    public final void setFontName(String userName) {
        this.userName = userName;
    }

    public final void setName(String userName) {
        this.userName = userName;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * getFooter and setFooter use nickName.
     */
    public final String getFooter() {
        return nickName;
    }

    public final void setFooter(String nickName) {
        this.nickName = nickName;
    }

    public final String getGender() {
        return gender;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * setSex, setFontFamily and setUserGender all write gender, and getFontFamily and
     * getUserGender read it; the text is stored as given, "男" and "0" alike, with no mapping.
     */
    public final void setSex(String gender) {
        this.gender = gender;
    }

    public final String getFontFamily() {
        return gender;
    }

    public final void setFontFamily(String gender) {
        this.gender = gender;
    }

    public final String getUserGender() {
        return gender;
    }

    public final void setUserGender(String gender) {
        this.gender = gender;
    }

    public final String getAge() {
        return age;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final String getUserAge() {
        return age;
    }

    public final void setUserAge(String age) {
        this.age = age;
    }

    /**
     * Returns age as text.
     */
    public final String getColorText() {
        return age;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    /**
     * getCity, getColorBackground and getUserCity all read position, which setPosition and
     * setUserCity write.
     */
    public final String getCity() {
        return position;
    }

    public final String getColorBackground() {
        return position;
    }

    public final String getUserCity() {
        return position;
    }

    public final void setUserCity(String position) {
        this.position = position;
    }

    public final void setNews(String news) {
        this.news = news;
    }

    /**
     * getMood, getTitleText, getUserMood and getErrorMessage all read news; setReason writes the
     * same field, so an upload failure reason replaces the mood line.
     */
    public final String getMood() {
        return news;
    }

    public final String getTitleText() {
        return news;
    }

    public final String getUserMood() {
        return news;
    }

    public final void setUserMood(String news) {
        this.news = news;
    }

    public final void setReason(String news) {
        this.news = news;
    }

    public final String getErrorMessage() {
        return news;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Every image getter and setter here shares iconUrl; setPhotoPath writes there too, replacing
     * any URL.
     */
    public final String getPhotoUrl() {
        return iconUrl;
    }

    public final String getPhoto() {
        return iconUrl;
    }

    public final String getBackgroundImage() {
        return iconUrl;
    }

    public final void setBackgroundImage(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getUserImage() {
        return iconUrl;
    }

    public final void setUserImage(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getAvatarUrl() {
        return iconUrl;
    }

    public final void setAvatarUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setPhotoPath(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Writes birthday, as setBirthday does.
     */
    public final void setSubtitle(String birthday) {
        this.birthday = birthday;
    }

    public final boolean isOnline() {
        return online;
    }

    public final void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Returns online.
     */
    public final boolean isBold() {
        return online;
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
    }

    /**
     * setAutoFlip and isAutoFlip share focused with setFocused, setFollowed and isFollowed.
     */
    public final void setAutoFlip(boolean focused) {
        this.focused = focused;
    }

    public final boolean isFollowed() {
        return focused;
    }

    public final void setFollowed(boolean focused) {
        this.focused = focused;
    }

    public final boolean isAutoFlip() {
        return focused;
    }

    public final void setBilateral(boolean bilateral) {
        this.bilateral = bilateral;
    }

    public final boolean isFriend() {
        return bilateral;
    }

    public final void setFriend(boolean bilateral) {
        this.bilateral = bilateral;
    }

    /**
     * Returns bilateral, as isFriend does.
     */
    public final boolean isItalic() {
        return bilateral;
    }

    public final void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public final int getFansCount() {
        return followNum;
    }

    /**
     * Returns followNum, the fan count, as getFansCount and getUserFanNum do.
     */
    public final int getPageHeight() {
        return followNum;
    }

    public final int getUserFanNum() {
        return followNum;
    }

    public final void setUserFanNum(int followNum) {
        this.followNum = followNum;
    }

    public final void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    /**
     * Returns focusNum, the users this user follows, not the fan count.
     */
    public final int getFollowCount() {
        return focusNum;
    }

    public final void setFeedNum(int feedNum) {
        this.feedNum = feedNum;
    }

    /**
     * getStatusCount reads feedNum; getEventCount reads talkNum.
     */
    public final int getStatusCount() {
        return feedNum;
    }

    public final void setTalkNum(int talkNum) {
        this.talkNum = talkNum;
    }

    public final int getEventCount() {
        return talkNum;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final boolean isSelected() {
        return checked;
    }

    /**
     * Writes checked, which isSelected reads.
     */
    public final void setUnderline(boolean checked) {
        this.checked = checked;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * getTheme, getBrightness, getThemeName and getFontSizeLevel read sourceName, sourceProductId,
     * sourceUrl and sourceCategoryId in that order.
     */
    public final String getTheme() {
        return sourceName;
    }

    public final void setSourceProductId(int sourceProductId) {
        this.sourceProductId = sourceProductId;
    }

    public final int getBrightness() {
        return sourceProductId;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final String getThemeName() {
        return sourceUrl;
    }

    public final void setSourceCategoryId(int sourceCategoryId) {
        this.sourceCategoryId = sourceCategoryId;
    }

    public final int getFontSizeLevel() {
        return sourceCategoryId;
    }

    public final void setTotalNum(int total) {
        this.total = total;
    }

    public final int getTotalCount() {
        return total;
    }

    /**
     * Returns total; setTotalNum, setTotalFriends and setStartIndex all overwrite it.
     */
    public final int getItemId() {
        return total;
    }

    public final void setTotalFriends(int total) {
        this.total = total;
    }

    public final void setStartIndex(int total) {
        this.total = total;
    }

    public final void setCurrentPage(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final int getCurrentPage() {
        return pageNumber;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setPage(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final int getPage() {
        return pageNumber;
    }

    /**
     * Writes pageNumber, as setCurrentPage, setPage and setPageNumber do.
     */
    public final void setEndIndex(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * The only setter of loadMore, which isLoadMore, isFetchMore and isFinished all read.
     */
    public final void setPlaceholder(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public final boolean isLoadMore() {
        return loadMore;
    }

    public final boolean isFetchMore() {
        return loadMore;
    }

    public final boolean isFinished() {
        return loadMore;
    }

    /**
     * Writes hasNext, not loadMore: after setLoadMore(true), isHasNext is true but isLoadMore
     * stays false.
     */
    public final void setLoadMore(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public final boolean isHasNext() {
        return hasNext;
    }

    /**
     * Returns the boolean hasNext.
     */
    public final boolean getPageSize() {
        return hasNext;
    }

    public final boolean isRefreshHeader() {
        return refreshHeader;
    }

    /**
     * Reads refreshHeader, as isRefreshHeader does.
     */
    public final boolean isStarted() {
        return refreshHeader;
    }

    /**
     * The friends list's cached rows come with this header, showing when they were fetched.
     */
    public final void setRefreshHeader(boolean refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public final String getHeaderText() {
        return headerText;
    }

    /**
     * The only setter of headerText.
     */
    public final void setMessage(String headerText) {
        this.headerText = headerText;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Clears the row marks before the entry is filled.
     */
    public final void init() {
        // Only these three row flags are reset; loaded, checked and the data fields keep their
        // values, so a reused entry needs its setters called as well.
        loadMore = false;
        hasNext = false;
        refreshHeader = false;
    }
}
