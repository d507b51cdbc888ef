/*
 * Runnable that hides one footer panel. When run, it sets the content table, the five row views,
 * the top, bottom and side bars, the progress and night-mode panels and all seven icons to
 * INVISIBLE, the same set ShowPanelRunnable makes visible.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.activity.holders.ReaderFooterHolder;

final class HidePanelRunnable implements Runnable {

	HidePanelRunnable(UserListAdapter userlistadapter, ReaderFooterHolder panel) {
		host = userlistadapter;
		this.panel = panel;
	}

	private final ReaderFooterHolder panel;
	private UserListAdapter host;

	@Override
	public final void run() {
		// INVISIBLE, unlike GONE, keeps each view's space in the layout, so hiding the panel does
		// not shift the surrounding views.
		panel.getContentTable().setVisibility(View.INVISIBLE);
		panel.getBackIcon().setVisibility(View.INVISIBLE);
		panel.getRowOneView().setVisibility(View.INVISIBLE);
		panel.getTopBar().setVisibility(View.INVISIBLE);
		panel.getSearchIcon().setVisibility(View.INVISIBLE);
		panel.getRowTwoView().setVisibility(View.INVISIBLE);
		panel.getBottomBar().setVisibility(View.INVISIBLE);
		panel.getSettingsIcon().setVisibility(View.INVISIBLE);
		panel.getRowThreeView().setVisibility(View.INVISIBLE);
		panel.getSideBar().setVisibility(View.INVISIBLE);
		panel.getShareIcon().setVisibility(View.INVISIBLE);
		panel.getRowFourView().setVisibility(View.INVISIBLE);
		panel.getProgressPanel().setVisibility(View.INVISIBLE);
		panel.getFontIcon().setVisibility(View.INVISIBLE);
		panel.getNightModePanel().setVisibility(View.INVISIBLE);
		panel.getRowFiveView().setVisibility(View.INVISIBLE);
		panel.getNextIcon().setVisibility(View.INVISIBLE);
		panel.getMenuIcon().setVisibility(View.INVISIBLE);
	}
}
