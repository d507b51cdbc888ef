/*
 * Gives an image a pressed look while a view is touched. A down event sets the pressed background
 * resource at once. Every other touch event posts a RestoreBackgroundRunnable, built around this
 * listener, on the activity's handler to run 200 ms later.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class MicroblogDetailTouchListener implements View.OnTouchListener {

    private MicroblogDetailActivity activity;
    private int pressedBackground;
    int normalBackground;
    ImageView targetImage;

    public MicroblogDetailTouchListener(MicroblogDetailActivity activity,
            ImageView targetImage,
            final int normalBackground,
            final int pressedBackground) {
        this.activity = activity;
        this.pressedBackground = pressedBackground;
        this.normalBackground = normalBackground;
        this.targetImage = targetImage;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Each non-down event, including every move, posts its own delayed runnable. Returning
        // false leaves the event unconsumed, so the view's own handling, such as clicks, still
        // runs.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            targetImage.setBackgroundResource(pressedBackground);
        } else {
            activity.handler.postDelayed(new RestoreBackgroundRunnable(this), 200);
        }
        return false;
    }
}
