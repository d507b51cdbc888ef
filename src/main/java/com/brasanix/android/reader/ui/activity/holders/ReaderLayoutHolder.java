/*
 * Caches the views of one reader layout row: image views for a thumbnail, a cover and corner,
 * bottom and share icons, text views for title, subtitle, author, info, date, page count and
 * status, an action button, a content table and three relative layouts. Each field has exactly one
 * setter and one getter and nothing else touches it, so a getter returns the view its setter last
 * stored, or null before that. The holder performs no lookup, so callers must fill it before any
 * binding code reads from it.
 */
package com.brasanix.android.reader.ui.activity.holders;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

public final class ReaderLayoutHolder {
    /**
     * Thumbnail and cover are separate slots; setting one never changes the other.
     */
    private ImageView thumbnailImage;
    private ImageView coverImage;
    private ImageView topLeftIcon;
    private TextView subtitleView;
    private TextView titleView;
    private TextView authorView;
    private TextView infoView;
    private TextView dateView;
    /**
     * The top-left, top-right and bottom icons are independent fields, each reached only through
     * its own pair of accessors.
     */
    private ImageView topRightIcon;
    private ImageView bottomIcon;
    private ImageView shareIcon;
    private Button actionButton;
    private TextView pageCountView;
    private TextView statusView;
    /**
     * Typed as TableLayout, so only a view of that class or a subclass can be stored here without
     * a cast.
     */
    private TableLayout contentTable;
    /**
     * The header, footer and bottom containers are RelativeLayouts; their setters accept only that
     * type, so a row inflated with another layout class cannot be stored in these slots directly.
     */
    private RelativeLayout headerLayout;
    private RelativeLayout footerLayout;
    private RelativeLayout bottomLayout;
    
    public ReaderLayoutHolder() {
    }
    
    /**
     * Returns null until setTopLeftIcon runs, so reading it before the holder is filled yields
     * null.
     */
    public final ImageView getTopLeftIcon() {
        return this.topLeftIcon;
    }
    
    public final void setActionButton(Button value) {
        this.actionButton = value;
    }
    
    public final void setTopLeftIcon(ImageView value) {
        this.topLeftIcon = value;
    }
    
    public final void setHeaderLayout(RelativeLayout value) {
        this.headerLayout = value;
    }
    
    public final void setContentTable(TableLayout value) {
        this.contentTable = value;
    }

    public final void setTitleView(TextView value) {
        this.titleView = value;
    }
    
    /**
     * Returns the TextView last passed to setTitleView; storing a new view replaces the old
     * reference without touching the view itself.
     */
    public final TextView getTitleView() {
        return this.titleView;
    }
    
    public final void setCoverImage(ImageView value) {
        this.coverImage = value;
    }
    
    public final void setFooterLayout(RelativeLayout value) {
        this.footerLayout = value;
    }
    
    public final void setSubtitleView(TextView value) {
        this.subtitleView = value;
    }

    public final TextView getSubtitleView() {
        return this.subtitleView;
    }

    public final void setThumbnailImage(ImageView value) {
        this.thumbnailImage = value;
    }
    
    public final void setBottomLayout(RelativeLayout value) {
        this.bottomLayout = value;
    }
    
    public final void setInfoView(TextView value) {
        this.infoView = value;
    }

    public final TextView getInfoView() {
        return this.infoView;
    }

    public final void setShareIcon(ImageView value) {
        this.shareIcon = value;
    }
    
    public final void setStatusView(TextView value) {
        this.statusView = value;
    }
    
    public final TextView getStatusView() {
        return this.statusView;
    }
    
    public final void setTopRightIcon(ImageView value) {
        this.topRightIcon = value;
    }

    public final void setAuthorView(TextView value) {
        this.authorView = value;
    }

    /**
     * The only Button in the holder; the other clickable-looking parts are stored as ImageViews.
     */
    public final Button getActionButton() {
        return this.actionButton;
    }
    
    public final void setBottomIcon(ImageView value) {
        this.bottomIcon = value;
    }

    public final void setPageCountView(TextView value) {
        this.pageCountView = value;
    }
    
    public final ImageView getCoverImage() {
        return this.coverImage;
    }

    public final void setDateView(TextView value) {
        this.dateView = value;
    }
    
    public final ImageView getThumbnailImage() {
        return this.thumbnailImage;
    }
    
    public final ImageView getShareIcon() {
        return this.shareIcon;
    }

    public final TextView getAuthorView() {
        return this.authorView;
    }
    
    public final TextView getPageCountView() {
        return this.pageCountView;
    }
    
    public final TextView getDateView() {
        return this.dateView;
    }
    
    /**
     * Returns the table as stored; no rows are added to or read from it here.
     */
    public final TableLayout getContentTable() {
        return this.contentTable;
    }
    
    public final RelativeLayout getHeaderLayout() {
        return this.headerLayout;
    }
    
    public final RelativeLayout getFooterLayout() {
        return this.footerLayout;
    }
    
    /**
     * Returns the third RelativeLayout, kept apart from the header and footer containers.
     */
    public final RelativeLayout getBottomLayout() {
        return this.bottomLayout;
    }
    
    public final ImageView getTopRightIcon() {
        return this.topRightIcon;
    }
    
    public final ImageView getBottomIcon() {
        return this.bottomIcon;
    }
    
}
