/*
 * Runs as an ActionCallback that loads the current BookFile. It unregisters the bounce-panel
 * receiver on the host's activity only when that entry's title equals its book id.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.model.BookFile;

final class SessionCheckTask implements ActionCallback {

    private HomeSlideRevealTask host;

    SessionCheckTask(HomeSlideRevealTask host) {
        this.host = host;
    }

    @Override
    public final void run() {

        UserApiImpl userApi = new UserApiImpl(host.activity);

        BookFile user = userApi.loadCurrentBookInfo();

        if (user.getTitle().equals(user.getBookId())) {
            host.activity.unregisterBouncePanelReceiver();
        }
    }
}
