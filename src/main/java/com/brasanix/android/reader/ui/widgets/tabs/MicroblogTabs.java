/*
 * Drives the four microblog tabs: hall, friends, own status and at-me, numbered 1, 4, 5 and 6.
 * bind finds each tab's container, icon and label, gives all three a touch listener with the tab's
 * number, gives the icon a click listener, then draws the initial state. updateTabs puts every tab
 * back to normal artwork and white text, then highlights the tab in selectedTab, schedules its
 * icon bounce and posts its title. A touch selects and redraws; the bounce ends by clicking the
 * icon, and that click updates the activity's status type and calls the navigator.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.MicroblogBundledActivity;
import com.brasanix.android.reader.ui.callback.ToggleCallback;

public final class MicroblogTabs {
	
	/**
	 * Package-visible so the title runnables, the icon animator and the click listener can use the
	 * activity without accessors.
	 */
	MicroblogBundledActivity activity;
	
	/**
	 * Every title change and delayed icon animation is posted through this handler, so they run
	 * after the current touch has been handled.
	 */
	private Handler handler;
	
	private ToggleCallback navigator;
	
	/**
	 * Tab number: 1, 4, 5 or 6. Any other value draws all four tabs unhighlighted and posts
	 * nothing. It must be non-null when updateTabs unboxes it.
	 */
	Integer selectedTab;

	private RelativeLayout statusHallContainer;
	private RelativeLayout friendsStatusContainer;
	private RelativeLayout myStatusContainer;
	private RelativeLayout atMeContainer;

	private ImageView statusHallImage; // 大厅微博
	private ImageView friendsStatusImage; // 好友微博
	private ImageView myStatusImage; // 我的微博
	private ImageView atMeImage; // @我的

	private TextView statusHallText;
	private TextView friendsStatusText;
	private TextView myStatusText;
	private TextView atMeText;
	
	/**
	 * Requires bind to have run, since all eight view fields are used without null checks.
	 */
	final void updateTabs() {
		// Every tab is reset first, so selecting a new tab clears the previous highlight without
		// tracking which tab that was.
		statusHallImage.setBackgroundResource(R.drawable.sns_sub2_7_n);
		statusHallText.setTextColor(this.activity.getResources().getColor(R.color.white));
		friendsStatusImage.setBackgroundResource(R.drawable.sns_sub2_1_n);
		friendsStatusText.setTextColor(this.activity.getResources().getColor(R.color.white));
		myStatusImage.setBackgroundResource(R.drawable.sns_sub2_3_n);
		myStatusText.setTextColor(this.activity.getResources().getColor(R.color.white));
		atMeImage.setBackgroundResource(R.drawable.sns_sub2_4_n);
		atMeText.setTextColor(this.activity.getResources().getColor(R.color.white));
		
		// Example: selectedTab 5 fails the tests for 1 and 4, then highlights the own-status icon
		// and label, animates that icon and posts MyStatusTitleRunnable; the other three stay as
		// reset above.
		if (selectedTab.intValue() == 1) {
			statusHallImage.setBackgroundResource(R.drawable.sns_sub2_7_h);
			statusHallText.setTextColor(this.activity.getResources().getColor(R.color.main_menu_touch));
			animateIcon(statusHallImage);
			handler.post(new HallStatusTitleRunnable(this));
		} else if (selectedTab.intValue() == 4) {
			friendsStatusImage.setBackgroundResource(R.drawable.sns_sub2_1_h);
			friendsStatusText.setTextColor(this.activity.getResources().getColor(R.color.main_menu_touch));
			animateIcon(friendsStatusImage);
			handler.post(new FriendsStatusTitleRunnable(this));
		} else if (selectedTab.intValue() == 5) {
			myStatusImage.setBackgroundResource(R.drawable.sns_sub2_3_h);
			myStatusText.setTextColor(this.activity.getResources().getColor(R.color.main_menu_touch));
			animateIcon(myStatusImage);
			handler.post(new MyStatusTitleRunnable(this));
		} else if (selectedTab.intValue() == 6) {
			atMeImage.setBackgroundResource(R.drawable.sns_sub2_4_h);
			atMeText.setTextColor(this.activity.getResources().getColor(R.color.main_menu_touch));
			animateIcon(atMeImage);
			handler.post(new AtMeTitleRunnable(this));
		}
	}
	
	/**
	 * The bounce starts 50 ms after the highlight, on the Handler's thread. A null icon is
	 * skipped.
	 */
	private void animateIcon(ImageView icon) {
        if (icon != null)
            handler.postDelayed(new MicroblogIconAnimator(this, icon), 50L);
    }

	/**
	 * Must be called once before updateTabs or any listener fires. It stores its arguments, then
	 * looks up twelve views by id, casting each to the type the layout is expected to hold.
	 */
	public final void bind(MicroblogBundledActivity activity, ToggleCallback navigator, Integer selectedTab, Handler handler) {
		this.activity = activity;
		this.navigator = navigator;
		this.selectedTab = selectedTab;
		this.handler = handler;
		
		statusHallContainer = (RelativeLayout) this.activity.findViewById(R.id.statusHallContainer);
		friendsStatusContainer = (RelativeLayout) this.activity.findViewById(R.id.friendsStatusContainer);
		myStatusContainer = (RelativeLayout) this.activity.findViewById(R.id.myStatusContainer);
		atMeContainer = (RelativeLayout) this.activity.findViewById(R.id.atMeContainer);
		
		statusHallImage = (ImageView) this.activity.findViewById(R.id.statusHallImg);
		friendsStatusImage = (ImageView) this.activity.findViewById(R.id.friendsStatusImg);
		myStatusImage = (ImageView) this.activity.findViewById(R.id.myStatusImg);
		atMeImage = (ImageView) this.activity.findViewById(R.id.atMeImg);
		
		statusHallText = (TextView) this.activity.findViewById(R.id.statusHallText);
		friendsStatusText = (TextView) this.activity.findViewById(R.id.friendsStatusText);
		myStatusText = (TextView) this.activity.findViewById(R.id.myStatusText);
		atMeText = (TextView) this.activity.findViewById(R.id.atMeText);

		// The container, icon and label share number 1, so a tap anywhere on the hall tab selects
		// it. The click listener sits only on the icon, because the animation clicks the icon.
		statusHallContainer.setOnTouchListener(new MicroblogTouchListener(this, 1));
		statusHallImage.setOnTouchListener(new MicroblogTouchListener(this, 1));
		statusHallText.setOnTouchListener(new MicroblogTouchListener(this, 1));
		statusHallImage.setOnClickListener(new MicroblogClickListener(this, navigator, 1));

		// Friends-status tab, number 4, wired the same way as the hall tab.
		friendsStatusContainer.setOnTouchListener(new MicroblogTouchListener(this, 4));
		friendsStatusImage.setOnTouchListener(new MicroblogTouchListener(this, 4));
		friendsStatusText.setOnTouchListener(new MicroblogTouchListener(this, 4));
		friendsStatusImage.setOnClickListener(new MicroblogClickListener(this, navigator, 4));

		// Own-status tab, number 5.
		myStatusContainer.setOnTouchListener(new MicroblogTouchListener(this, 5));
		myStatusImage.setOnTouchListener(new MicroblogTouchListener(this, 5));
		myStatusText.setOnTouchListener(new MicroblogTouchListener(this, 5));
		myStatusImage.setOnClickListener(new MicroblogClickListener(this, navigator, 5));
		
		// At-me tab, number 6.
		atMeContainer.setOnTouchListener(new MicroblogTouchListener(this, 6));
		atMeImage.setOnTouchListener(new MicroblogTouchListener(this, 6));
		atMeText.setOnTouchListener(new MicroblogTouchListener(this, 6));
		atMeImage.setOnClickListener(new MicroblogClickListener(this, navigator, 6));
		
		// Called after all views and listeners are set, so the starting tab is highlighted and
		// animated at once.
		this.updateTabs();
	}

}
