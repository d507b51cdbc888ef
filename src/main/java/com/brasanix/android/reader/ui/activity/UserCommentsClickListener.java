package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the comment list for this app. It uses list type 100, while the users list uses 101, and
 * passes the same extras.
 */
final class UserCommentsClickListener implements View.OnClickListener {
    private AppDetailSetupRunnable setup;

    UserCommentsClickListener(AppDetailSetupRunnable appDetailSetupRunnable) {
        this.setup = appDetailSetupRunnable;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.setup.activity, CommentUserBundleActivity.class);
        // 100 selects the comment list in CommentUserBundleActivity. It must stay distinct from
        // the 101 of the users list.
        intent.putExtra("READER_LIST_TYPE", 100);
        // The activity's fields are read at click time, not when the listener is made.
        intent.putExtra("APP_PARENT_TYPE", this.setup.activity.categoryId);
        intent.putExtra("BOOK_ID", this.setup.activity.appInfo.getAppId());
        intent.putExtra("BOOK_NAME", this.setup.activity.appInfo.getAppName());
        this.setup.activity.startActivity(intent);
    }
}
