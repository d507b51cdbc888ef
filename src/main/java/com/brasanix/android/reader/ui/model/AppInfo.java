package com.brasanix.android.reader.ui.model;

/**
 * Plain data holder for one app entry; every field defaults to zero or null until its setter is
 * called.
 */
public final class AppInfo {
    private int id;
    private int categoryId;
    private String name;
    private String packageName;
    private String version;
    private String downloadUrl;
    private String iconUrl;
    private String description;
    /**
     * size and downloadCount are plain ints with no unit or range checks.
     */
    private int size;
    private int downloadCount;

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
}
