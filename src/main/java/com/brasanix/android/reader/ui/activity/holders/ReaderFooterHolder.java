/*
 * Caches the views of one reader footer, namely icons, bar and panel layouts, text views and a
 * content table, so binding code can reach them without repeated lookups. A second set of setters
 * with other names writes into these same fields, so another row layout can store its views here
 * and read them back through the footer getters. Because both setter sets share storage, each
 * field holds only the view from the most recent call, whichever set that call came from. Fields
 * start null and no setter checks its argument.
 */
package com.brasanix.android.reader.ui.activity.holders;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

public final class ReaderFooterHolder {
    private ImageView prevIcon;
    private ImageView backIcon;
    private ImageView searchIcon;
    private ImageView settingsIcon;
    private ImageView shareIcon;
    private ImageView nextIcon;
    private ImageView menuIcon;
    private ImageView fontIcon;
    private RelativeLayout topBar;
    private RelativeLayout bottomBar;
    private RelativeLayout sideBar;
    private RelativeLayout progressPanel;
    private RelativeLayout nightModePanel;
    private RelativeLayout brightnessPanel;
    private TextView titleView;
    private TextView subtitleView;
    private TextView authorView;
    private TextView dateView;
    private TextView wordCountView;
    private TextView chapterView;
    private TextView progressView;
    private TextView pageView;
    private TextView timeView;
    private TextView rowOneView;
    private TextView rowTwoView;
    private TextView rowThreeView;
    private TextView rowFourView;
    private TextView rowFiveView;
    private TableLayout contentTable;
    
    public ReaderFooterHolder() {
    }
    
    public final RelativeLayout getNightModePanel() {
        return this.nightModePanel;
    }
    
    public final TextView getTimeView() {
        return this.timeView;
    }
    
    public final RelativeLayout getBrightnessPanel() {
        return this.brightnessPanel;
    }
    
    public final TextView getTitleView() {
        return this.titleView;
    }
    
    public final void setPrevIcon(ImageView value) {
        this.prevIcon = value;
    }
    
    public final void setTopBar(RelativeLayout value) {
        this.topBar = value;
    }
    
    public final void setContentTable(TableLayout value) {
        this.contentTable = value;
    }
    
    public final void setTitleView(TextView value) {
        this.titleView = value;
    }
    
    public final TextView getSubtitleView() {
        return this.subtitleView;
    }
    
    public final void setBackIcon(ImageView value) {
        this.backIcon = value;
    }
    
    public final void setBottomBar(RelativeLayout value) {
        this.bottomBar = value;
    }
    
    public final void setSubtitleView(TextView value) {
        this.subtitleView = value;
    }
    
    public final TextView getAuthorView() {
        return this.authorView;
    }
    
    public final void setSearchIcon(ImageView value) {
        this.searchIcon = value;
    }
    
    public final void setSideBar(RelativeLayout value) {
        this.sideBar = value;
    }
    
    public final void setAuthorView(TextView value) {
        this.authorView = value;
    }
    
    public final TextView getDateView() {
        return this.dateView;
    }
    
    public final void setSettingsIcon(ImageView value) {
        this.settingsIcon = value;
    }
    
    public final void setProgressPanel(RelativeLayout value) {
        this.progressPanel = value;
    }
    
    public final void setDateView(TextView value) {
        this.dateView = value;
    }
    
    public final ImageView getPrevIcon() {
        return this.prevIcon;
    }
    
    public final void setShareIcon(ImageView value) {
        this.shareIcon = value;
    }
    
    public final void setNightModePanel(RelativeLayout value) {
        this.nightModePanel = value;
    }
    
    public final void setWordCountView(TextView value) {
        this.wordCountView = value;
    }
    
    public final TextView getWordCountView() {
        return this.wordCountView;
    }
    
    public final void setNextIcon(ImageView value) {
        this.nextIcon = value;
    }
    
    public final void setBrightnessPanel(RelativeLayout value) {
        this.brightnessPanel = value;
    }
    
    public final void setChapterView(TextView value) {
        this.chapterView = value;
    }
    
    public final TextView getChapterView() {
        return this.chapterView;
    }
    
    public final void setMenuIcon(ImageView value) {
        this.menuIcon = value;
    }
    
    public final void setProgressView(TextView value) {
        this.progressView = value;
    }
    
    public final TextView getProgressView() {
        return this.progressView;
    }
    
    public final void setFontIcon(ImageView value) {
        this.fontIcon = value;
    }
    
    public final void setPageView(TextView value) {
        this.pageView = value;
    }
    
    public final TextView getPageView() {
        return this.pageView;
    }
    
    public final void setRowOneView(TextView value) {
        this.rowOneView = value;
    }
    
    public final ImageView getBackIcon() {
        return this.backIcon;
    }
    
    public final void setRowTwoView(TextView value) {
        this.rowTwoView = value;
    }
    
    public final ImageView getSearchIcon() {
        return this.searchIcon;
    }
    
    public final void setRowThreeView(TextView value) {
        this.rowThreeView = value;
    }
    
    public final ImageView getSettingsIcon() {
        return this.settingsIcon;
    }
    
    public final void setRowFourView(TextView value) {
        this.rowFourView = value;
    }
    
    public final TextView getRowOneView() {
        return this.rowOneView;
    }
    
    public final void setRowFiveView(TextView value) {
        this.rowFiveView = value;
    }
    
    public final TextView getRowTwoView() {
        return this.rowTwoView;
    }
    
    public final void setTimeView(TextView value) {
        this.timeView = value;
    }
    
    public final TextView getRowThreeView() {
        return this.rowThreeView;
    }
    
    public final TableLayout getContentTable() {
        return this.contentTable;
    }
    
    public final RelativeLayout getTopBar() {
        return this.topBar;
    }
    
    public final RelativeLayout getBottomBar() {
        return this.bottomBar;
    }
    
    public final RelativeLayout getSideBar() {
        return this.sideBar;
    }
    
    public final TextView getRowFourView() {
        return this.rowFourView;
    }
    
    public final RelativeLayout getProgressPanel() {
        return this.progressPanel;
    }
    
    public final ImageView getShareIcon() {
        return this.shareIcon;
    }
    
    public final ImageView getNextIcon() {
        return this.nextIcon;
    }
    
    public final ImageView getMenuIcon() {
        return this.menuIcon;
    }
    
    public final ImageView getFontIcon() {
        return this.fontIcon;
    }
    
    public final TextView getRowFiveView() {
        return this.rowFiveView;
    }

    /**
     * The user list row reuses this holder: its views are stored in the fields of the reader
     * footer, whose getters the row code reads.
     */
    public final void setUserNameView(TextView titleView) {
        // The user name view is read back through getTitleView; a later setTitleView call on the
        // same holder replaces it.
        this.titleView = titleView;
    }

    /**
     * Writes subtitleView, so the gender view comes back from getSubtitleView and shares storage
     * with setSubtitleView.
     */
    public final void setGenderView(TextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    /**
     * Writes authorView, so the age view is read through getAuthorView and replaced by any later
     * setAuthorView call.
     */
    public final void setAgeView(TextView authorView) {
        this.authorView = authorView;
    }

    /**
     * Writes dateView; getDateView returns the city view after this call.
     */
    public final void setCityView(TextView dateView) {
        this.dateView = dateView;
    }

    /**
     * Writes wordCountView, so getWordCountView yields the emotion-words view.
     */
    public final void setEmotionWordsView(TextView wordCountView) {
        this.wordCountView = wordCountView;
    }

    /**
     * Writes pageView, so getPageView returns the fans-number view and setPageView overwrites it.
     */
    public final void setFansNumView(TextView pageView) {
        this.pageView = pageView;
    }

    /**
     * Writes progressView; getProgressView then returns the online view.
     */
    public final void setOnlineView(TextView progressView) {
        this.progressView = progressView;
    }

    /**
     * Writes rowOneView, so the followed view comes back from getRowOneView.
     */
    public final void setFollowedView(TextView rowOneView) {
        this.rowOneView = rowOneView;
    }

    /**
     * Writes timeView, so getTimeView returns the source-name view and setTimeView replaces it.
     */
    public final void setSourceNameView(TextView timeView) {
        this.timeView = timeView;
    }

    /**
     * Writes brightnessPanel; the source-name container is read through getBrightnessPanel.
     */
    public final void setSourceNameContainer(RelativeLayout brightnessPanel) {
        this.brightnessPanel = brightnessPanel;
    }

    /**
     * Writes prevIcon, so getPrevIcon returns the user image and setPrevIcon replaces it.
     */
    public final void setUserImageView(ImageView prevIcon) {
        this.prevIcon = prevIcon;
    }

    /**
     * Writes contentTable; getContentTable returns the action-button box, which must be a
     * TableLayout.
     */
    public final void setActionBtnBox(TableLayout contentTable) {
        this.contentTable = contentTable;
    }

    /**
     * The private-talk image, text and container go into backIcon, chapterView and topBar, each
     * read through the matching footer getter.
     */
    public final void setPrivateTalkImage(ImageView backIcon) {
        this.backIcon = backIcon;
    }

    /**
     * Writes chapterView, so getChapterView returns the private-talk text.
     */
    public final void setPrivateTalkText(TextView chapterView) {
        this.chapterView = chapterView;
    }

    /**
     * Writes topBar; getTopBar returns the private-talk container.
     */
    public final void setPrivateTalkContainer(RelativeLayout topBar) {
        this.topBar = topBar;
    }

    /**
     * The touch-him image, text and container go into searchIcon, rowTwoView and bottomBar.
     */
    public final void setTouchHimImage(ImageView searchIcon) {
        this.searchIcon = searchIcon;
    }

    /**
     * Writes rowTwoView, read back through getRowTwoView.
     */
    public final void setTouchHimText(TextView rowTwoView) {
        this.rowTwoView = rowTwoView;
    }

    /**
     * Writes bottomBar, read back through getBottomBar.
     */
    public final void setTouchHimContainer(RelativeLayout bottomBar) {
        this.bottomBar = bottomBar;
    }

    /**
     * The magic-action image, text and container go into settingsIcon, rowThreeView and sideBar.
     */
    public final void setMagicActionImage(ImageView settingsIcon) {
        this.settingsIcon = settingsIcon;
    }

    /**
     * Writes rowThreeView, so getRowThreeView returns the magic-action text.
     */
    public final void setMagicActionText(TextView rowThreeView) {
        this.rowThreeView = rowThreeView;
    }

    /**
     * Writes sideBar, so getSideBar returns the magic-action container.
     */
    public final void setMagicActionContainer(RelativeLayout sideBar) {
        this.sideBar = sideBar;
    }

    /**
     * The follow image, text and container go into shareIcon, rowFourView and progressPanel, read
     * through getShareIcon, getRowFourView and getProgressPanel.
     */
    public final void setFollowImage(ImageView shareIcon) {
        this.shareIcon = shareIcon;
    }

    /**
     * Writes rowFourView; setRowFourView on the same holder replaces the follow text.
     */
    public final void setFollowText(TextView rowFourView) {
        this.rowFourView = rowFourView;
    }

    /**
     * Writes progressPanel; a later setProgressPanel call replaces the follow container.
     */
    public final void setFollowContainer(RelativeLayout progressPanel) {
        this.progressPanel = progressPanel;
    }

    /**
     * The chat-history image, text and container go into fontIcon, rowFiveView and nightModePanel.
     */
    public final void setChatHistoryImage(ImageView fontIcon) {
        this.fontIcon = fontIcon;
    }

    /**
     * Writes rowFiveView, so getRowFiveView returns the chat-history text.
     */
    public final void setChatHistoryText(TextView rowFiveView) {
        this.rowFiveView = rowFiveView;
    }

    /**
     * Writes nightModePanel, so getNightModePanel returns the chat-history container.
     */
    public final void setChatHistoryContainer(RelativeLayout nightModePanel) {
        this.nightModePanel = nightModePanel;
    }

    /**
     * Writes nextIcon, so the left image is read through getNextIcon.
     */
    public final void setLeftImage(ImageView nextIcon) {
        this.nextIcon = nextIcon;
    }

    /**
     * Writes menuIcon, so the right image is read through getMenuIcon and replaced by setMenuIcon.
     */
    public final void setRightImage(ImageView menuIcon) {
        this.menuIcon = menuIcon;
    }
}
