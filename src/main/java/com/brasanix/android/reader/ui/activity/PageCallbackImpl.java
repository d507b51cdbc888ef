/*
 * Handles a page toggle by first clearing the shown list, then loading the requested range in a
 * new thread.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.callback.ToggleCallback;

import java.util.ArrayList;

final class PageCallbackImpl implements ToggleCallback {
    final UserHomeActivity activity;

    PageCallbackImpl(UserHomeActivity userHomeActivity) {
        this.activity = userHomeActivity;
    }

    @Override
    public final void onToggle(int from, int limit, boolean up) {
        // Message 5 with an empty list is sent first, then message 4; the direction flag is not
        // used.
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(5, new ArrayList()));
        this.activity.handler.sendEmptyMessage(4);
        new UserHomeLoadThread(this, from, limit).start();
    }
}
