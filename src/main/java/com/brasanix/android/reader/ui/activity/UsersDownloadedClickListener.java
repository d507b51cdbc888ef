package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of this app's users. List type 101 tells CommentUserBundleActivity which list to
 * show, and the extras identify the app and its category.
 */
final class UsersDownloadedClickListener implements View.OnClickListener {
    private AppDetailSetupRunnable setup;

    UsersDownloadedClickListener(AppDetailSetupRunnable appDetailSetupRunnable) {
        this.setup = appDetailSetupRunnable;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.setup.activity, CommentUserBundleActivity.class);
        // 101 selects the users list in CommentUserBundleActivity. It must stay distinct from the
        // 100 of the comment list.
        intent.putExtra("READER_LIST_TYPE", 101);
        intent.putExtra("APP_PARENT_TYPE", this.setup.activity.categoryId);
        // The app id and name are read from the activity at click time, so they follow its current
        // appInfo.
        intent.putExtra("BOOK_ID", this.setup.activity.appInfo.getAppId());
        intent.putExtra("BOOK_NAME", this.setup.activity.appInfo.getAppName());
        this.setup.activity.startActivity(intent);
    }
}
