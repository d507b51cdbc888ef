/*
 * Click handler for an event tab icon, reached through the animation listener's performClick. It
 * tells the activity which status type to show, records the tab as selected and asks the navigator
 * to toggle.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.view.View;

import com.brasanix.android.reader.ui.callback.ToggleCallback;

public final class EventTabClickListener implements View.OnClickListener {
	
    private EventTabs eventTabs;
    private ToggleCallback navigator;
    private Integer position;

    public EventTabClickListener(EventTabs tabs, ToggleCallback navigator, Integer position) {
        this.eventTabs = tabs;
        this.navigator = navigator;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
    	eventTabs.activity.setStatusType(position);
        eventTabs.selectedTab = position;
        // The arguments are fixed, so every event tab click sends the same toggle request,
        // whichever tab was chosen.
        navigator.onToggle(1, 10, true);
    }
    
}
