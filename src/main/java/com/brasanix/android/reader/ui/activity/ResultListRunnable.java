package com.brasanix.android.reader.ui.activity;

import java.util.List;

/**
 * Hides the given views of the settings screen when run on the UI thread.
 */
final class ResultListRunnable implements Runnable {
    private MyBrasaNixSettingsActivity activity;
    private final List views;

    /**
     * The list is kept as passed, not copied, so changes made to it before run are seen.
     */
    ResultListRunnable(MyBrasaNixSettingsActivity activity, List views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public final void run() {
        MyBrasaNixSettingsActivity.hideViews(activity, views);
    }
}
