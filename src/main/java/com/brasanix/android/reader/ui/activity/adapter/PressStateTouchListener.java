/*
 * Touch handler that shows downloader_3_h on press and downloader_3_n on release; other actions
 * leave the drawable as it is. It returns false, so the view still handles the touch and its click
 * listener can fire.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.brasanix.android.reader.R;

final class PressStateTouchListener implements View.OnTouchListener {
    private DownloadListAdapter adapter;

    PressStateTouchListener(DownloadListAdapter paramContentItemAdapter) {
        this.adapter = paramContentItemAdapter;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == 0) {
            paramView.setBackgroundResource(R.drawable.downloader_3_h);
        } else if (paramMotionEvent.getAction() == 1) {
            paramView.setBackgroundResource(R.drawable.downloader_3_n);
        }
        return false;
    }
}
