/*
 * Caches the title, subtitle, info and status text views and the action button of one chapter row,
 * so binding code can reach them without searching the view tree again. Each getter returns
 * whatever its paired setter last stored, or null before that setter runs; nothing here looks
 * views up or checks them.
 */
package com.brasanix.android.reader.ui.activity.holders;

import android.widget.Button;
import android.widget.TextView;

public final class ChapterInfoHolder {
    private Button actionButton;
    private TextView statusView;
    private TextView titleView2;
    private TextView infoView;
    private TextView subtitleView;
    
    public ChapterInfoHolder() {
    }
    
    public final TextView getTitleView() {
        // titleView2 is reached only through getTitleView and setTitleView, so the title slot
        // works like the other four despite its field name.
        return this.titleView2;
    }
    
    public final void setActionButton(Button value) {
        this.actionButton = value;
    }
    
    public final void setTitleView(TextView value) {
        this.titleView2 = value;
    }
    
    public final TextView getSubtitleView() {
        return this.subtitleView;
    }
    
    public final void setSubtitleView(TextView value) {
        this.subtitleView = value;
    }
    
    public final TextView getInfoView() {
        return this.infoView;
    }
    
    public final void setInfoView(TextView value) {
        this.infoView = value;
    }
    
    public final Button getActionButton() {
        return this.actionButton;
    }
    
    public final void setStatusView(TextView value) {
        this.statusView = value;
    }

    public final TextView getStatusView() {
        return this.statusView;
    }
    
}
