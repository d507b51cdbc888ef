/*
 * Click handler for a friends tab icon, reached through performClick after the icon animation. It
 * passes the tab number to the activity as the list type, records the tab as selected and asks the
 * navigator to toggle.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.view.View;

import com.brasanix.android.reader.ui.callback.ToggleCallback;

public final class MyFriendsClickListener implements View.OnClickListener {
	
    private MyFriendsTabs tabs;
    private ToggleCallback navigator;
    private Integer position;

    public MyFriendsClickListener(MyFriendsTabs tabs, ToggleCallback navigator, Integer position) {
        this.tabs = tabs;
        this.navigator = navigator;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
    	tabs.activity.setListType(position.intValue());
        tabs.selectedTab = position;
        // Unlike the microblog and event clicks, this passes false as the last argument; the other
        // two values match theirs.
        navigator.onToggle(1, 10, false);
    }
    
}
