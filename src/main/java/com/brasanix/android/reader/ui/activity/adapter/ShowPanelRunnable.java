/*
 * Runnable that shows one footer panel and wires its controls to the given ReaderSettings. When
 * run, it first makes visible the same eighteen views that HidePanelRunnable hides, then attaches
 * click listeners to five of the icons, then gives each icon group touch listeners that swap that
 * group's icon drawable. Listeners are created anew on each run, so they act on the item passed to
 * this runnable and replace any earlier ones on the same views.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.holders.ReaderFooterHolder;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.ReaderSettings;

final class ShowPanelRunnable implements Runnable {

	ShowPanelRunnable(UserListAdapter userlistadapter, ReaderFooterHolder panel, ReaderSettings item) {
		host = userlistadapter;
		this.panel = panel;
		this.item = item;
	}

	private final ReaderFooterHolder panel;
	private final ReaderSettings item;
	private UserListAdapter host;

	@Override
	public final void run() {
		panel.getContentTable().setVisibility(View.VISIBLE);
		panel.getBackIcon().setVisibility(View.VISIBLE);
		panel.getRowOneView().setVisibility(View.VISIBLE);
		panel.getTopBar().setVisibility(View.VISIBLE);
		panel.getSearchIcon().setVisibility(View.VISIBLE);
		panel.getRowTwoView().setVisibility(View.VISIBLE);
		panel.getBottomBar().setVisibility(View.VISIBLE);
		panel.getSettingsIcon().setVisibility(View.VISIBLE);
		panel.getRowThreeView().setVisibility(View.VISIBLE);
		panel.getSideBar().setVisibility(View.VISIBLE);
		panel.getShareIcon().setVisibility(View.VISIBLE);
		panel.getRowFourView().setVisibility(View.VISIBLE);
		panel.getProgressPanel().setVisibility(View.VISIBLE);
		panel.getFontIcon().setVisibility(View.VISIBLE);
		panel.getNightModePanel().setVisibility(View.VISIBLE);
		panel.getRowFiveView().setVisibility(View.VISIBLE);
		panel.getNextIcon().setVisibility(View.VISIBLE);
		panel.getMenuIcon().setVisibility(View.VISIBLE);

		// Only the back, search, settings, share and font icons get click handlers; the next and
		// menu icons are made visible but receive none here, and the row and bar views in each
		// group get only touch listeners.
		panel.getBackIcon().setOnClickListener(new SendMessageListener(host, item));
		panel.getSearchIcon().setOnClickListener(new ShowDialogClickListener(host, item));
		panel.getSettingsIcon().setOnClickListener(new ShowDetailDialogListener(host, item));
		// The rating listener is also handed the share icon and the fourth row view, unlike the
		// other click listeners, which take only the adapter and item.
		panel.getShareIcon().setOnClickListener(new ShowRatingListener(host, item, panel.getShareIcon(), panel.getRowFourView()));
		panel.getFontIcon().setOnClickListener(new ShowPopupListener(host, item));

		// Touch listeners come in five groups of three views: an icon, a row view and a bar or
		// panel. Each listener in a group targets that group's icon and its numbered _n/_h
		// drawable pair, so touching the back icon, row one or the top bar all change the back
		// icon's drawable; every listener gets the host's handler and true.
		panel.getBackIcon().setOnTouchListener(
				new PressTouchListener(panel.getBackIcon(), R.drawable.msgbox_button1_n, R.drawable.msgbox_button1_h, host.handler, true));
		panel.getRowOneView().setOnTouchListener(
				new PressTouchListener(panel.getBackIcon(), R.drawable.msgbox_button1_n, R.drawable.msgbox_button1_h, host.handler, true));
		panel.getTopBar().setOnTouchListener(
				new PressTouchListener(panel.getBackIcon(), R.drawable.msgbox_button1_n, R.drawable.msgbox_button1_h, host.handler, true));
		panel.getSearchIcon()
				.setOnTouchListener(
						new PressTouchListener(panel.getSearchIcon(),
								R.drawable.msgbox_button2_n, R.drawable.msgbox_button2_h, host.handler,
								true));
		panel.getRowTwoView().setOnTouchListener(
				new PressTouchListener(panel.getSearchIcon(),
						R.drawable.msgbox_button2_n, R.drawable.msgbox_button2_h, host.handler, true));
		panel.getBottomBar().setOnTouchListener(
				new PressTouchListener(panel.getSearchIcon(),
						R.drawable.msgbox_button2_n, R.drawable.msgbox_button2_h, host.handler, true));
		panel.getSettingsIcon().setOnTouchListener(
				new PressTouchListener(panel.getSettingsIcon(),
						R.drawable.msgbox_button3_n, R.drawable.msgbox_button3_h, host.handler, true));
		panel.getRowThreeView().setOnTouchListener(
				new PressTouchListener(panel.getSettingsIcon(),
						R.drawable.msgbox_button3_n, R.drawable.msgbox_button3_h, host.handler, true));
		panel.getSideBar().setOnTouchListener(
				new PressTouchListener(panel.getSettingsIcon(),
						R.drawable.msgbox_button3_n, R.drawable.msgbox_button3_h, host.handler, true));
		panel.getShareIcon().setOnTouchListener(
				new PressTouchListener(panel.getShareIcon(),
						R.drawable.msgbox_button4_n, R.drawable.msgbox_button4_h, host.handler, true));
		panel.getRowFourView().setOnTouchListener(
				new PressTouchListener(panel.getShareIcon(),
						R.drawable.msgbox_button4_n, R.drawable.msgbox_button4_h, host.handler, true));
		panel.getProgressPanel().setOnTouchListener(
				new PressTouchListener(panel.getShareIcon(),
						R.drawable.msgbox_button4_n, R.drawable.msgbox_button4_h, host.handler, true));
		// Fifth group: the font icon, the night-mode panel and row five all target the font icon
		// with the button5 drawables.
		panel.getFontIcon().setOnTouchListener(
				new PressTouchListener(panel.getFontIcon(), 
						R.drawable.msgbox_button5_n, R.drawable.msgbox_button5_h, host.handler, true));
		panel.getNightModePanel().setOnTouchListener(
				new PressTouchListener(panel.getFontIcon(), 
						R.drawable.msgbox_button5_n, R.drawable.msgbox_button5_h, host.handler, true));
		panel.getRowFiveView().setOnTouchListener(
				new PressTouchListener(panel.getFontIcon(), 
						R.drawable.msgbox_button5_n, R.drawable.msgbox_button5_h, host.handler, true));
	}
}
