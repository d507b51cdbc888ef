/*
 * Opens the recommend-friends button's context menu on a plain click instead of waiting for a long
 * press, reaching the button through the setup's activity.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class RecommendFriendsClickListener implements View.OnClickListener {
    private AppDetailSetupRunnable setup;

    RecommendFriendsClickListener(AppDetailSetupRunnable appDetailSetupRunnable) {
        this.setup = appDetailSetupRunnable;
    }

    @Override
    public final void onClick(View v) {
        this.setup.activity.recommendFriendsBtn.showContextMenu();
    }
}
