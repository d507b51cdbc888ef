/*
 * Drives the two event tabs. bind looks up their views, attaches listeners and draws the initial
 * state. updateTabs resets both tabs to normal artwork and white text, then highlights the tab
 * numbered in selectedTab, schedules its icon animation and posts the matching title. A touch on
 * any part of a tab sets selectedTab and calls updateTabs; the finished animation clicks the icon,
 * which updates the activity and the navigator. Number 2 is the hall tab and 3 the friends tab.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.EventBundledActivity;
import com.brasanix.android.reader.ui.callback.ToggleCallback;

public final class EventTabs {
	
	/**
	 * Package-visible so the title runnables, the animator and the click listener can reach the
	 * activity directly.
	 */
	EventBundledActivity activity;
	
	/**
	 * Supplied by the caller in bind. The title runnables and delayed animations all run through
	 * it.
	 */
	private Handler handler;
	
	private ToggleCallback navigator;
	
	/**
	 * Holds tab number 2 or 3. Any other value leaves both tabs in the normal state with no
	 * animation or title change. It must be non-null before updateTabs, which unboxes it.
	 */
	Integer selectedTab;

	private RelativeLayout hallContainer;
	private RelativeLayout friendsContainer;

	private ImageView hallImage;
	private ImageView friendsImage;

	private TextView hallText;
	private TextView friendsText;
	
	/**
	 * Requires bind to have run first, because every view field is dereferenced here.
	 */
	final void updateTabs() {
		// Resets both tabs before highlighting one, so at most one tab ever shows the highlighted
		// artwork and colour.
		hallImage.setBackgroundResource(R.drawable.sns_sub2_8_n);
		hallText.setTextColor(this.activity.getResources().getColor(R.color.white));
		friendsImage.setBackgroundResource(R.drawable.sns_sub2_2_n);
		friendsText.setTextColor(this.activity.getResources().getColor(R.color.white));
		
		// Example: with selectedTab 3 this branch is skipped, the next one highlights friends, and
		// hall keeps the normal look set above.
		if (selectedTab.intValue() == 2) {
			hallImage.setBackgroundResource(R.drawable.sns_sub2_8_h);
			hallText.setTextColor(this.activity.getResources().getColor(R.color.main_menu_touch));
			animateIcon(hallImage);
			handler.post(new EventHallTitleRunnable(this));
		} else if (selectedTab.intValue() == 3) {
			friendsImage.setBackgroundResource(R.drawable.sns_sub2_2_h);
			friendsText.setTextColor(this.activity.getResources().getColor(R.color.main_menu_touch));
			animateIcon(friendsImage);
			handler.post(new EventFriendsTitleRunnable(this));
		}
	}
	
	private void animateIcon(ImageView icon) {
        // The animation starts 50 ms after the highlight is applied, on the Handler's thread. A
        // null icon is skipped.
        if (icon != null)
            handler.postDelayed(new EventIconAnimator(this, icon), 50L);
    }

	/**
	 * Entry point that must be called before any other method. It stores its arguments, then finds
	 * all six views by id; the casts assume the layout uses those view types.
	 */
	public final void bind(EventBundledActivity activity, ToggleCallback navigator, Integer selectedTab, Handler handler) {
		this.activity = activity;
		this.navigator = navigator;
		this.selectedTab = selectedTab;
		this.handler = handler;
		
		hallContainer = (RelativeLayout) this.activity.findViewById(R.id.eventHallContainer);
		friendsContainer = (RelativeLayout) this.activity.findViewById(R.id.friendsEventContainer);
		
		hallImage = (ImageView) this.activity.findViewById(R.id.eventHallImg);
		friendsImage = (ImageView) this.activity.findViewById(R.id.friendsEventImg);
		
		hallText = (TextView) this.activity.findViewById(R.id.eventHallText);
		friendsText = (TextView) this.activity.findViewById(R.id.friendsEventText);

		// The container, icon and label all share index 2, so a tap on any part of the hall tab
		// selects it. Only the icon has a click listener, because the animation clicks the icon.
		hallContainer.setOnTouchListener(new EventTabTouchListener(this, 2));
		hallImage.setOnTouchListener(new EventTabTouchListener(this, 2));
		hallText.setOnTouchListener(new EventTabTouchListener(this, 2));
		hallImage.setOnClickListener(new EventTabClickListener(this, navigator, 2));

		friendsContainer.setOnTouchListener(new EventTabTouchListener(this, 3));
		friendsImage.setOnTouchListener(new EventTabTouchListener(this, 3));
		friendsText.setOnTouchListener(new EventTabTouchListener(this, 3));
		friendsImage.setOnClickListener(new EventTabClickListener(this, navigator, 3));
		
		// Runs last, after every view and listener is in place, so the starting tab is drawn
		// highlighted and its animation and title follow.
		this.updateTabs();
	}

}
