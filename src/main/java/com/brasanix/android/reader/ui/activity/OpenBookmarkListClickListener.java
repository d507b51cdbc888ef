/*
 * Starts BookmarkListActivity on each click. The current activity is not finished, so pressing
 * back returns to it.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenBookmarkListClickListener implements View.OnClickListener {
    private BaseActivity activity;

    OpenBookmarkListClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(activity,BookmarkListActivity.class);
        activity.startActivity(intent);
    }
}
