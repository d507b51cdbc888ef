/*
 * Touch listener that gives the activity's newMsgActionImage a pressed look. Each event picks a
 * normal and pressed drawable pair from the image's tag. Down shows the pressed drawable, cancel
 * restores the normal one, and up posts a ButtonFlashRunnable 200 ms later. It always returns
 * true, so it consumes every event.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brasanix.android.reader.R;

final class TagBackgroundTouchListener implements View.OnTouchListener {

    final BaseActivity activity;

    /**
     * Unlike pressedBackground, this field is package-visible, so the ButtonFlashRunnable built
     * with this listener can read the pair chosen for the last event.
     */
    int normalBackground;
    private int pressedBackground;

    TagBackgroundTouchListener(BaseActivity activity) {
        this.activity = activity;
        normalBackground = R.drawable.msg_pop_button4_n;
        pressedBackground = R.drawable.msg_pop_button4_h;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The defaults are reset on every event, so a null or unknown tag falls back to the
        // button4 pair. The cast requires the tag to be a String or null.
        normalBackground = R.drawable.msg_pop_button4_n;
        pressedBackground = R.drawable.msg_pop_button4_h;
        String tagInfo = (String) activity.newMsgActionImage.getTag();
        if ("CURRENT_TYPE_MSG".equals(tagInfo)) {
            normalBackground = R.drawable.msg_pop_button4_n;
            pressedBackground = R.drawable.msg_pop_button4_h;
        } else if ("CURRENT_TYPE_ACTION".equals(tagInfo)) {
            normalBackground = R.drawable.msg_pop_button5_n;
            pressedBackground = R.drawable.msg_pop_button5_h;
        } else if ("CURRENT_TYPE_HAS_REPLY".equals(tagInfo)) {
            normalBackground = R.drawable.msg_pop_button6_n;
            pressedBackground = R.drawable.msg_pop_button6_h;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.newMsgActionImage.setBackgroundResource(pressedBackground);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            // On up the normal drawable is not set here. The delayed runnable receives this
            // listener, including the normalBackground chosen above.
            activity.getHandler().postDelayed(new ButtonFlashRunnable(this), 200);
        } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
            activity.newMsgActionImage.setBackgroundResource(normalBackground);
        }
        return true;
    }
}
