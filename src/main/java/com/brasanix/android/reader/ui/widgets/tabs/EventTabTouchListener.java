/*
 * Touch handler attached to the container, icon and label of one event tab. When the finger lifts,
 * it marks its index as selected and redraws the tabs; every other action changes nothing.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.view.MotionEvent;
import android.view.View;

public final class EventTabTouchListener implements View.OnTouchListener {

	private EventTabs eventTabs;
    private int index;

    public EventTabTouchListener(EventTabs tabs, int index) {
        this.eventTabs = tabs;
        this.index = index;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {} 
        else if (MotionEvent.ACTION_UP == event.getAction()) {
        	eventTabs.selectedTab = index;
            eventTabs.updateTabs();
        } else if (MotionEvent.ACTION_CANCEL == event.getAction()
                || MotionEvent.ACTION_MOVE == event.getAction()) {} 
        else if (MotionEvent.ACTION_DOWN == event.getAction()) {}
        // Returning true consumes every event, so the view's own click handling never runs from a
        // touch. The click arrives later, from performClick at the end of the animation.
        return true;
    }
	
}
