/*
 * Hides the reader's hint by calling hideHint on the host thread's activity.
 */
package com.brasanix.android.reader.ui.activity;

final class DelayedHintRunnable implements Runnable {

    private ChapterLoaderThread host;

    DelayedHintRunnable(ChapterLoaderThread host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.activity.hideHint();
    }
}
