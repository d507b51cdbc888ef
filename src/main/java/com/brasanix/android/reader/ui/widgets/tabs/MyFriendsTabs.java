/*
 * Drives the three friends tabs: fans, followed and user search, numbered 101, 100 and 103. bind
 * finds each tab's container, icon and label, registers touch listeners carrying the tab number
 * and a click listener on each icon, then draws the initial state. updateTabs resets all icons and
 * labels, highlights only the icon of the selected tab, schedules its bounce and posts its title.
 * The bounce ends by clicking the icon, which sets the activity's list type and calls the
 * navigator.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.MyFriendsActivity;
import com.brasanix.android.reader.ui.callback.ToggleCallback;

public final class MyFriendsTabs {
	
	/**
	 * Package-visible so the title runnables, the animator and the click listener can reach the
	 * activity.
	 */
	MyFriendsActivity activity;
	
	/**
	 * Title runnables and delayed icon animations all run through this handler.
	 */
	private Handler handler;
	
	private ToggleCallback navigator;
	
	/**
	 * Tab number: 101, 100 or 103. Other values leave every tab in the normal state. It must be
	 * non-null, because updateTabs unboxes it.
	 */
	Integer selectedTab;

	private RelativeLayout fansContainer; //粉丝
	private RelativeLayout friendsContainer; //关注
	private RelativeLayout searchFriendsContainer; //查找用户

	private ImageView fansImage;
	private ImageView friendsImage;
	private ImageView searchFriendsImage;

	private TextView fansText;
	private TextView friendsText;
	private TextView searchFriendsText;
	
	/**
	 * Needs bind to have run, since all six view fields are used directly.
	 */
	final void updateTabs() {
		// Every icon and label is reset before one is highlighted, so only one tab ends up with
		// highlighted artwork.
		fansImage.setBackgroundResource(R.drawable.sns_sub2_11_n);
		fansText.setTextColor(this.activity.getResources().getColor(R.color.white));
		friendsImage.setBackgroundResource(R.drawable.sns_sub2_9_n);
		friendsText.setTextColor(this.activity.getResources().getColor(R.color.white));
		searchFriendsImage.setBackgroundResource(R.drawable.sns_sub2_10_n);
		searchFriendsText.setTextColor(this.activity.getResources().getColor(R.color.white));
		
		// The int literal forces unboxing, so this compares values, not references. Only the icon
		// changes here; the label keeps the white colour set above.
		if (selectedTab == 101) {
			fansImage.setBackgroundResource(R.drawable.sns_sub2_11_h);
			animateIcon(fansImage);
			handler.post(new MyFriendsFansTitleRunnable(this));
		} else if (selectedTab.intValue() == 100) {
			friendsImage.setBackgroundResource(R.drawable.sns_sub2_9_h);
			animateIcon(friendsImage);
			handler.post(new MyFriendsFollowedTitleRunnable(this));
		} else if (selectedTab.intValue() == 103) {
			searchFriendsImage.setBackgroundResource(R.drawable.sns_sub2_10_h);
			animateIcon(searchFriendsImage);
			handler.post(new FriendsAddTitleRunnable(this));
		}
	}
	
	private void animateIcon(ImageView icon) {
        // The int 50 is widened to long. The bounce begins 50 ms after the highlight, and a null
        // icon is ignored.
        if (icon != null)
            handler.postDelayed(new MyFriendsIconAnimator(this, icon), 50);
    }

	/**
	 * Must run before any other method. It stores its arguments, then finds nine views by id,
	 * casting each to the type expected in the layout.
	 */
	public final void bind(MyFriendsActivity activity, ToggleCallback navigator, Integer selectedTab, Handler handler) {
		this.activity = activity;
		this.navigator = navigator;
		this.selectedTab = selectedTab;
		this.handler = handler;
		
		fansContainer = (RelativeLayout) this.activity.findViewById(R.id.fansContainer);
		friendsContainer = (RelativeLayout) this.activity.findViewById(R.id.friendsContainer);
		searchFriendsContainer = (RelativeLayout) this.activity.findViewById(R.id.searchFriendsContainer);
		
		fansImage = (ImageView) this.activity.findViewById(R.id.fansImg);
		friendsImage = (ImageView) this.activity.findViewById(R.id.friendsImg);
		searchFriendsImage = (ImageView) this.activity.findViewById(R.id.searchFriendsImg);
		
		fansText = (TextView) this.activity.findViewById(R.id.fansText);
		friendsText = (TextView) this.activity.findViewById(R.id.friendsText);
		searchFriendsText = (TextView) this.activity.findViewById(R.id.searchFriendsText);

		// The container, icon and label all carry 101, so a tap on any part of the fans tab
		// selects it. Only the icon gets a click listener, which the animation triggers.
		fansContainer.setOnTouchListener(new MyFriendsTouchListener(this, 101));
		fansImage.setOnTouchListener(new MyFriendsTouchListener(this, 101));
		fansText.setOnTouchListener(new MyFriendsTouchListener(this, 101));
		fansImage.setOnClickListener(new MyFriendsClickListener(this, navigator, 101));

		// The followed tab uses 100, so the numbers are not in on-screen order.
		friendsContainer.setOnTouchListener(new MyFriendsTouchListener(this, 100));
		friendsImage.setOnTouchListener(new MyFriendsTouchListener(this, 100));
		friendsText.setOnTouchListener(new MyFriendsTouchListener(this, 100));
		friendsImage.setOnClickListener(new MyFriendsClickListener(this, navigator, 100));
		
		// The search tab uses 103.
		searchFriendsContainer.setOnTouchListener(new MyFriendsTouchListener(this, 103));
		searchFriendsImage.setOnTouchListener(new MyFriendsTouchListener(this, 103));
		searchFriendsText.setOnTouchListener(new MyFriendsTouchListener(this, 103));
		searchFriendsImage.setOnClickListener(new MyFriendsClickListener(this, navigator, 103));
		
		// Runs after every view and listener is ready, so the starting tab is drawn highlighted
		// and animated.
		this.updateTabs();
	}

}
