/*
 * Touch feedback for a chapter row. Pressing or moving over it tints the chapterName text with
 * main_menu_touch. Lifting or cancelling posts a ColorResetRunnable on the activity's handler 200
 * ms later.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;

final class ChapterNameTouchListener implements View.OnTouchListener {
    final ChapterListAdapter2 menu;

    ChapterNameTouchListener(ChapterListAdapter2 c) {
        menu = c;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        TextView item = (TextView) v.findViewById(R.id.chapterName);
        // The adapter's context must be a BaseActivity, because the release branch casts it to
        // reach its handler.
        if (e.getAction() == MotionEvent.ACTION_DOWN
                || MotionEvent.ACTION_MOVE == e.getAction()) {
            item.setTextColor(menu.getContext().getResources()
                    .getColor(R.color.main_menu_touch));
        } else if (MotionEvent.ACTION_UP == e.getAction()
                || MotionEvent.ACTION_CANCEL == e.getAction()) {
            ((BaseActivity) menu.getContext()).getHandler().postDelayed(
                    new ColorResetRunnable(this, item), 200);
        }
        return false;// let the parent process
    }

}
