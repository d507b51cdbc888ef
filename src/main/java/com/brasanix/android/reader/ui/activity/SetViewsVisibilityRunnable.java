/*
 * Applies one visibility value to the three message-box action images and their three text labels,
 * so icons and labels change together. It touches views, so it must run on the UI thread.
 */
package com.brasanix.android.reader.ui.activity;

final class SetViewsVisibilityRunnable implements Runnable {
    private BaseActivity activity;
    private final int visibility;
    
    SetViewsVisibilityRunnable(BaseActivity activity, int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }
    
    public final void run() {
        activity.touchHimMsgBoxImage.setVisibility(visibility);
        activity.magicActionMsgBoxImage.setVisibility(visibility);
        activity.chatHistoryMsgBoxImage.setVisibility(visibility);
        activity.touchHimMsgBoxText.setVisibility(visibility);
        activity.magicActionMsgBoxText.setVisibility(visibility);
        activity.chatHistoryMsgBoxText.setVisibility(visibility);
    }
}
