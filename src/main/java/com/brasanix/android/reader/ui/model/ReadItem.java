/*
 * Mutable record extending ReaderState. One set of fields is reached through many accessor names.
 * Most fields have a plain getter and setter plus alias accessors with unrelated names, so two
 * setters can overwrite each other: setToUserId(7) replaces whatever setFlag stored, and getFlag()
 * then returns 7. parent links one item to another ReadItem, and setHasMore forwards to
 * setLoadMore.
 */
package com.brasanix.android.reader.ui.model;

public final class ReadItem extends ReaderState {
    /**
     * Plain id; only getId and setId use it.
     */
    private int id;
    /**
     * Holds a reference to another ReadItem, not a copy, so changes made through either reference
     * show in both.
     */
    private ReadItem parent;
    /**
     * Written by setTitle4, setContent and setText. For example, setText("hi") makes getTitle4()
     * return "hi".
     */
    private String title4;
    /**
     * Also written by setToUserName; getSummary returns whichever of the two setters ran last.
     */
    private String summary;
    /**
     * Also written by setSourceUrl; getIcon returns it.
     */
    private String icon;
    /**
     * setImageUrl and setUserName overwrite each other, and getImageUrl and getUserName return the
     * same value.
     */
    private String imageUrl;
    /**
     * Also written by setTargetName; getContentUrl returns it.
     */
    private String contentUrl;
    private int status;
    /**
     * Also written by setUserId; getType and getUserId read the same value.
     */
    private int type;
    /**
     * Also written by setToUserId.
     */
    private int flag;
    /**
     * Also written by setIconUrl, so an icon URL stored that way is read back with getLink.
     */
    private String link;
    private int level;
    private int rank;
    /**
     * Shared by setDate, setFromUserName, getDate, getFromUserName and getBookTitle.
     */
    private String date;
    private int score;
    /**
     * Shared by setAuthorName, setPhotoPath and setTagline; getAuthorName and getPhotoPath both
     * read it.
     */
    private String authorName;
    /**
     * Written by setAuthorIcon, setImgUrl, setImgBaseUrl and setPosition2String. getAuthorIcon,
     * getImgUrl, getPictureUrl and getReferName all return the last of these.
     */
    private String authorIcon;
    /**
     * Also written by setTypeName; getCover returns it.
     */
    private String cover;
    /**
     * Also written by setUrl; getBanner returns it.
     */
    private String banner;
    /**
     * getPageIndex and getNextPage read the same value.
     */
    private int pageIndex;
    private int categoryId;
    /**
     * Also written by setSourceName; getDescription returns it.
     */
    private String description;
    /**
     * Also written by setFromUserId; getGroupId and getFromUid return it.
     */
    private int groupId;
    /**
     * Also written by setReplyNum; getPosition2 returns it. setPosition2String does not touch this
     * field; it writes authorIcon.
     */
    private int position2;
    /**
     * Also written by setTime; getAuthor and getTime return the same text.
     */
    private String author;
    /**
     * Also written by setForwardNum; getSize returns it.
     */
    private int size;
    /**
     * Also written by setSourceProductId; getReplyCount returns it.
     */
    private int replyCount;
    /**
     * Also written by setSourceCategoryId.
     */
    private int likeCount;
    /**
     * Shared by setFavoriteCount, setShareProductId, getFavoriteCount and getAltReplyCount.
     */
    private int favoriteCount;
    /**
     * Shared by setShareCount, setShareCategoryId, getShareCount and getAltLikeCount.
     */
    private int shareCount;
    /**
     * Also returned by getReadState.
     */
    private int viewCount;
    /**
     * Also returned by getBelongUid.
     */
    private int count;
    private int order;
    private int offset;
    /**
     * Also written by setRootId; getPage returns it. Kept apart from pageIndex.
     */
    private int page;
    /**
     * Also written by setShareUrl.
     */
    private String extra;
    /**
     * Failure reason of a server call; empty or null on success.
     */
    private String reason;

    public final String getCover() {
        return cover;
    }

    public final String getBanner() {
        return banner;
    }

    public final int getCount() {
        return count;
    }

    public final String getDescription() {
        return description;
    }

    public final String getIcon() {
        return icon;
    }

    public final int getReplyCount() {
        return replyCount;
    }

    public final int getLikeCount() {
        return likeCount;
    }

    public final String getExtra() {
        return extra;
    }

    public final int getFavoriteCount() {
        return favoriteCount;
    }

    public final int getShareCount() {
        return shareCount;
    }

    public final String getAuthorName() {
        return authorName;
    }

    public final String getAuthorIcon() {
        return authorIcon;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final ReadItem getParent() {
        return parent;
    }

    public final void setParent(ReadItem parent) {
        this.parent = parent;
    }

    public final void setTitle4(String title4) {
        this.title4 = title4;
    }

    public final int getType() {
        return type;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getFlag() {
        return flag;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final int getRank() {
        return rank;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final int getScore() {
        return score;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getTitle4() {
        return title4;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public final int getOrder() {
        return order;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final int getStatus() {
        return status;
    }

    public final void setBanner(String banner) {
        this.banner = banner;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setPosition2(int position2) {
        this.position2 = position2;
    }

    public final int getGroupId() {
        return groupId;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getDate() {
        return date;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public final int getPosition2() {
        return position2;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setAuthorIcon(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public final int getSize() {
        return size;
    }

    public final void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public final String getLink() {
        return link;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final String getContentUrl() {
        return contentUrl;
    }

    public final void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public final int getPage() {
        return page;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public final int getViewCount() {
        return viewCount;
    }

    public final void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public final void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * setContent, setText and getContent share the title4 field.
     */
    public final String getContent() {
        return title4;
    }

    public final void setContent(String title4) {
        this.title4 = title4;
    }

    public final void setText(String title4) {
        this.title4 = title4;
    }

    /**
     * The sender's user id is kept in type, as the status tables and the publish queue store it.
     */
    public final int getUserId() {
        return type;
    }

    /**
     * Example: setUserId(42) makes getType() return 42, and a later setType(3) makes getUserId()
     * return 3.
     */
    public final void setUserId(int type) {
        this.type = type;
    }

    /**
     * The sender's name is kept in imageUrl, as the status tables store it.
     */
    public final String getUserName() {
        return imageUrl;
    }

    public final void setUserName(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Overwrites flag, so setFlag and this cannot hold separate values; getFlag returns the last
     * one stored.
     */
    public final void setToUserId(int flag) {
        this.flag = flag;
    }

    public final void setToUserName(String summary) {
        this.summary = summary;
    }

    public final String getTime() {
        return author;
    }

    public final void setTime(String author) {
        this.author = author;
    }

    /**
     * Stores into position2, read back through getPosition2 rather than getReplyCount.
     */
    public final void setReplyNum(int position2) {
        this.position2 = position2;
    }

    /**
     * Stores into size, read back through getSize.
     */
    public final void setForwardNum(int size) {
        this.size = size;
    }

    public final void setTypeName(String cover) {
        this.cover = cover;
    }

    /**
     * Stores into link, not icon; getIcon keeps what setIcon or setSourceUrl stored.
     */
    public final void setIconUrl(String link) {
        this.link = link;
    }

    /**
     * Stores into page, so getPage returns the root id afterwards.
     */
    public final void setRootId(int page) {
        this.page = page;
    }

    public final void setUrl(String banner) {
        this.banner = banner;
    }

    /**
     * The picture's base URL shares the authorIcon field.
     */
    public final String getImgUrl() {
        return authorIcon;
    }

    public final void setImgUrl(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public final void setImgBaseUrl(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public final String getPictureUrl() {
        return authorIcon;
    }

    public final String getReferName() {
        return authorIcon;
    }

    /**
     * Writes authorIcon, not position2, so it replaces any image URL set through setImgUrl.
     */
    public final void setPosition2String(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    /**
     * The uploaded photo's path shares the authorName field.
     */
    public final String getPhotoPath() {
        return authorName;
    }

    public final void setPhotoPath(String authorName) {
        this.authorName = authorName;
    }

    public final void setTagline(String authorName) {
        this.authorName = authorName;
    }

    public final void setSourceName(String description) {
        this.description = description;
    }

    /**
     * Overwrites replyCount, so getReplyCount then returns the product id.
     */
    public final void setSourceProductId(int replyCount) {
        this.replyCount = replyCount;
    }

    public final void setSourceUrl(String icon) {
        this.icon = icon;
    }

    public final void setSourceCategoryId(int likeCount) {
        this.likeCount = likeCount;
    }

    public final void setShareUrl(String extra) {
        this.extra = extra;
    }

    public final void setShareProductId(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * Returns favoriteCount, not replyCount; setShareProductId(9) makes this return 9.
     */
    public final int getAltReplyCount() {
        return favoriteCount;
    }

    public final void setShareCategoryId(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Returns shareCount, not likeCount; setShareCategoryId sets it.
     */
    public final int getAltLikeCount() {
        return shareCount;
    }

    public final void setFromUserId(int groupId) {
        this.groupId = groupId;
    }

    public final int getFromUid() {
        return groupId;
    }

    public final void setFromUserName(String date) {
        this.date = date;
    }

    public final String getFromUserName() {
        return date;
    }

    /**
     * Returns date, the same text that getFromUserName and getDate give.
     */
    public final String getBookTitle() {
        return date;
    }

    /**
     * Returns count, so setCount(5) makes this return 5.
     */
    public final int getBelongUid() {
        return count;
    }

    /**
     * The events' jump target and the status pages' page number share the pageIndex field.
     */
    public final void setTargetId(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setPageNo(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final int getNextPage() {
        return pageIndex;
    }

    public final void setTargetName(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Returns viewCount as set by setViewCount.
     */
    public final int getReadState() {
        return viewCount;
    }

    /**
     * setReply, setReplyContent and setSubItem all store the quoted item as the parent.
     */
    public final void setReply(ReadItem parent) {
        this.parent = parent;
    }

    public final void setReplyContent(ReadItem parent) {
        this.parent = parent;
    }

    public final void setSubItem(ReadItem parent) {
        this.parent = parent;
    }

    /**
     * getErrorMessage and getMessage both return reason, which only setReason writes.
     */
    public final String getErrorMessage() {
        return reason;
    }

    public final String getMessage() {
        return reason;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Marks the extra entry that the status and message lists add for their "load more" row.
     */
    public final void setHasMore(boolean loadMore) {
        setLoadMore(loadMore);
    }
}
