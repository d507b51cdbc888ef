/*
 * Mutable record for an app entry, filled through setters and read through getters. Several
 * accessor names map onto one field: id, description, version and updateFlag each have more than
 * one setter or getter, so writing through any of them changes what the others return. getSummary
 * builds a download address either from a stored full URL or from a base URL plus a path.
 */
package com.brasanix.android.reader.ui.model;

public final class AppInfo {
    /**
     * Shared by getId, setId, setAppId, getAppId and getImageCount. For example, setAppId(12)
     * makes getImageCount() return 12.
     */
    private int id;
    private int categoryId;
    private String name;
    private String packageName;
    /**
     * Written by setVersion and setAppVersion. Read by getVersion, getAppVersion, getVersionName
     * and getBody.
     */
    private String version;
    /**
     * When non-null, getSummary returns it unchanged and ignores baseUrl and path.
     */
    private String downloadUrl;
    private String iconUrl;
    /**
     * Written by setDescription, setAppDesc, setDesc and setUpdateNote, so the last of these calls
     * wins. Read by getDescription, getAppDesc and getUpdateNote.
     */
    private String description;
    /**
     * Numeric size, kept apart from the appSize text; setting one leaves the other unchanged.
     */
    private int size;
    private int downloadCount;
    private String appSize;
    /**
     * Separate from id; setAppId and setId do not change it.
     */
    private int clientId;
    /**
     * Read back through getDownloadBaseUrl. getSummary puts it in front of path when downloadUrl
     * is null.
     */
    private String baseUrl;
    /**
     * Read back through getDownloadPath.
     */
    private String path;
    /**
     * 1 when a newer build exists.
     */
    private int updateFlag;
    private int level;
    private String updateTime;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getVersion() {
        return version;
    }

    public final void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }

    public final int getSize() {
        return size;
    }

    public final int getDownloadCount() {
        return downloadCount;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    /**
     * The update check's app id is kept in id; getImageCount returns it as the download's client
     * id.
     */
    public final int getAppId() {
        return id;
    }

    /**
     * Writes the same field as setId, so either call replaces the other's value.
     */
    public final void setAppId(int id) {
        this.id = id;
    }

    public final int getImageCount() {
        return id;
    }

    /**
     * The update note and the stored app description share the description field.
     */
    public final String getAppDesc() {
        return description;
    }

    public final void setAppDesc(String description) {
        this.description = description;
    }

    public final void setDesc(String description) {
        this.description = description;
    }

    public final String getUpdateNote() {
        return description;
    }

    public final void setUpdateNote(String description) {
        this.description = description;
    }

    /**
     * The version shares the version field; getBody returns it for the download profile.
     */
    public final String getAppVersion() {
        return version;
    }

    public final void setAppVersion(String version) {
        this.version = version;
    }

    public final String getVersionName() {
        return version;
    }

    public final String getBody() {
        return version;
    }

    public final String getAppSize() {
        return appSize;
    }

    public final void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public final int getClientId() {
        return clientId;
    }

    public final void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public final String getDownloadBaseUrl() {
        return baseUrl;
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final String getDownloadPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final int getUpdateFlag() {
        return updateFlag;
    }

    public final void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    /**
     * Writes the same field as setUpdateFlag; getUpdateFlag returns whichever was called last.
     */
    public final void setUpdate(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final String getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Download URL of the update: a record read back from TAppInfo has it joined in downloadUrl, a
     * parsed reply has the base URL and the path.
     */
    public final String getSummary() {
        // Example: with downloadUrl null, baseUrl "a/" and path "b.apk", this returns "a/b.apk". A
        // non-null downloadUrl is returned as is.
        return downloadUrl != null ? downloadUrl : baseUrl + path;
    }
}
