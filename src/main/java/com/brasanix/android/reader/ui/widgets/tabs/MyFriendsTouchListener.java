/*
 * Touch handler attached to the container, icon and label of a friends tab. On finger lift, it
 * selects its index and redraws all tabs; other actions leave state alone.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.view.MotionEvent;
import android.view.View;

public final class MyFriendsTouchListener implements View.OnTouchListener {

	private MyFriendsTabs tabs;
    private int index;

    public MyFriendsTouchListener(MyFriendsTabs tabs, int index) {
        this.tabs = tabs;
        this.index = index;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {} 
        else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
        	tabs.selectedTab = index;
            tabs.updateTabs();
        } else if (MotionEvent.ACTION_CANCEL == motionEvent.getAction() || MotionEvent.ACTION_MOVE == motionEvent.getAction()) {} 
        else if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {}
        // Consumes every event by returning true, so no click comes from the touch itself. The
        // icon's click is fired later by the animation listener.
        return true;
    }
	
}
