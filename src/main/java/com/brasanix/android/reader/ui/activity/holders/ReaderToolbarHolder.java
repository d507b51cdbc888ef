/*
 * Caches the views of the reader toolbar: left, center, right, previous and next icons, share,
 * font, brightness, search and menu icons, two linear bars, three relative panels, a group of text
 * views, a content table and an action button. Each setter stores one view in its own field, and
 * no two setters write the same field. Fields start null, and nothing here looks views up or
 * checks them, so the caller fills the holder after inflating and binding code reads it back
 * later.
 */
package com.brasanix.android.reader.ui.activity.holders;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

public final class ReaderToolbarHolder {
    /**
     * The five icons declared first are held apart from the share, font, brightness, search and
     * menu icons further down; each has its own field.
     */
    private ImageView leftIcon;
    private ImageView centerIcon;
    private ImageView rightIcon;
    private ImageView prevIcon;
    private ImageView nextIcon;
    /**
     * The upper and lower bars are LinearLayouts, unlike the three RelativeLayout panels below, so
     * their setters accept a different layout class.
     */
    private LinearLayout upperBar;
    private LinearLayout lowerBar;
    /**
     * The top, middle and bottom panels are separate fields; storing one leaves the other two
     * unchanged.
     */
    private RelativeLayout topPanel;
    private RelativeLayout middlePanel;
    private RelativeLayout bottomPanel;
    /**
     * The title, subtitle, author, date, page, progress, status, time and hint views are
     * independent fields, so a view passed to the wrong setter only shows up as text in the wrong
     * place, never as an error.
     */
    private TextView titleView;
    private TextView subtitleView;
    private TextView authorView;
    private TextView dateView;
    private TextView pageView;
    private TextView progressView;
    private TextView statusView;
    private TextView timeView;
    private TextView hintView;
    /**
     * Typed as TableLayout; this holder neither adds nor reads its rows.
     */
    private TableLayout contentTable;
    private ImageView shareIcon;
    private ImageView fontIcon;
    private TextView wordCountView;
    private ImageView brightnessIcon;
    private Button actionButton;
    /**
     * Tip and note are two more plain TextViews next to hint and status; each has its own accessor
     * pair, so the caller must choose the setter for the intended slot.
     */
    private TextView tipView;
    private TextView noteView;
    private ImageView searchIcon;
    private ImageView menuIcon;
    
    public ReaderToolbarHolder() {
    }
    
    /**
     * Returns null until setLeftIcon runs; binding code that runs before the holder is filled sees
     * null here.
     */
    public final ImageView getLeftIcon() {
        return this.leftIcon;
    }
    
    public final void setActionButton(Button value) {
        this.actionButton = value;
    }
    
    public final void setLeftIcon(ImageView value) {
        this.leftIcon = value;
    }
    
    public final void setUpperBar(LinearLayout value) {
        this.upperBar = value;
    }
    
    public final void setTopPanel(RelativeLayout value) {
        this.topPanel = value;
    }
    
    public final void setContentTable(TableLayout value) {
        this.contentTable = value;
    }
    
    public final void setTitleView(TextView value) {
        this.titleView = value;
    }
    
    public final TextView getTitleView() {
        return this.titleView;
    }
    
    public final void setCenterIcon(ImageView value) {
        this.centerIcon = value;
    }
    
    public final void setLowerBar(LinearLayout value) {
        this.lowerBar = value;
    }
    
    public final void setMiddlePanel(RelativeLayout value) {
        this.middlePanel = value;
    }
    
    public final void setSubtitleView(TextView value) {
        this.subtitleView = value;
    }
    
    public final TextView getSubtitleView() {
        return this.subtitleView;
    }
    
    public final void setRightIcon(ImageView value) {
        this.rightIcon = value;
    }
    
    public final void setBottomPanel(RelativeLayout value) {
        this.bottomPanel = value;
    }
    
    public final void setAuthorView(TextView value) {
        this.authorView = value;
    }
    
    public final TextView getAuthorView() {
        return this.authorView;
    }
    
    public final void setPrevIcon(ImageView value) {
        this.prevIcon = value;
    }
    
    public final void setPageView(TextView value) {
        this.pageView = value;
    }
    
    public final TextView getPageView() {
        return this.pageView;
    }
    
    public final void setNextIcon(ImageView value) {
        this.nextIcon = value;
    }
    
    public final void setProgressView(TextView value) {
        this.progressView = value;
    }
    
    public final TextView getProgressView() {
        return this.progressView;
    }
    
    public final void setShareIcon(ImageView value) {
        this.shareIcon = value;
    }
    
    public final void setTimeView(TextView value) {
        this.timeView = value;
    }
    
    public final TextView getTimeView() {
        return this.timeView;
    }
    
    public final void setFontIcon(ImageView value) {
        this.fontIcon = value;
    }
    
    public final void setWordCountView(TextView value) {
        this.wordCountView = value;
    }
    
    /**
     * Returns the LinearLayout stored by setUpperBar, not one of the RelativeLayout panels.
     */
    public final LinearLayout getUpperBar() {
        return this.upperBar;
    }
    
    public final void setBrightnessIcon(ImageView value) {
        this.brightnessIcon = value;
    }
    
    public final void setDateView(TextView value) {
        this.dateView = value;
    }
    
    /**
     * The only Button field; it is replaced wholesale by the next setActionButton call.
     */
    public final Button getActionButton() {
        return this.actionButton;
    }
    
    public final void setSearchIcon(ImageView value) {
        this.searchIcon = value;
    }
    
    public final void setTipView(TextView value) {
        this.tipView = value;
    }
    
    public final TextView getDateView() {
        return this.dateView;
    }
    
    public final void setMenuIcon(ImageView value) {
        this.menuIcon = value;
    }
    
    public final void setNoteView(TextView value) {
        this.noteView = value;
    }
    
    public final ImageView getPrevIcon() {
        return this.prevIcon;
    }
    
    public final void setHintView(TextView value) {
        this.hintView = value;
    }
    
    public final ImageView getNextIcon() {
        return this.nextIcon;
    }
    
    public final void setStatusView(TextView value) {
        this.statusView = value;
    }
    
    public final ImageView getShareIcon() {
        return this.shareIcon;
    }
    
    public final TextView getTipView() {
        return this.tipView;
    }
    
    public final TextView getNoteView() {
        return this.noteView;
    }
    
    public final TextView getHintView() {
        return this.hintView;
    }
    
    /**
     * Returns the TableLayout passed to setContentTable exactly as stored.
     */
    public final TableLayout getContentTable() {
        return this.contentTable;
    }
    
    public final RelativeLayout getTopPanel() {
        return this.topPanel;
    }
    
    public final RelativeLayout getMiddlePanel() {
        return this.middlePanel;
    }
    
    public final RelativeLayout getBottomPanel() {
        return this.bottomPanel;
    }
    
    public final ImageView getFontIcon() {
        return this.fontIcon;
    }
    
    /**
     * Returns the brightness icon, an ImageView kept apart from the font and search icons.
     */
    public final ImageView getBrightnessIcon() {
        return this.brightnessIcon;
    }
    
    public final TextView getStatusView() {
        return this.statusView;
    }
    
    public final ImageView getSearchIcon() {
        return this.searchIcon;
    }
    
    public final ImageView getMenuIcon() {
        return this.menuIcon;
    }
    
}
