/*
 * Click handler for a microblog tab icon, reached through performClick at the end of the icon
 * animation. It passes the tab number to the activity as the status type, records it as selected
 * and asks the navigator to toggle.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.view.View;

import com.brasanix.android.reader.ui.callback.ToggleCallback;

public final class MicroblogClickListener implements View.OnClickListener {
	
    private MicroblogTabs tabs;
    private ToggleCallback navigator;
    private Integer position;

    public MicroblogClickListener(MicroblogTabs tabs, ToggleCallback navigator, Integer position) {
        this.tabs = tabs;
        this.navigator = navigator;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
    	tabs.activity.setStatusType(position);
        tabs.selectedTab = position;
        // Fixed arguments: every microblog tab click sends the same toggle request regardless of
        // position.
        navigator.onToggle(1, 10, true);
    }
    
}
