/*
 * Puts the touched image's normal background back, taking both the view and the resource id from
 * the touch listener.
 */
package com.brasanix.android.reader.ui.activity;

final class RestoreBackgroundRunnable implements Runnable {
    private MicroblogDetailTouchListener listener;

    RestoreBackgroundRunnable(MicroblogDetailTouchListener microblogDetailTouchListener) {
        this.listener = microblogDetailTouchListener;
    }

    @Override
    public final void run() {
        this.listener.targetImage.setBackgroundResource(this.listener.normalBackground);
    }
}
