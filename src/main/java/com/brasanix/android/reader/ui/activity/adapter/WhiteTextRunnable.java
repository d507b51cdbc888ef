/*
 * Runnable that resets a TextView's color to R.color.white, resolving the color through the
 * context of its ChapterTouchListener's owner.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.widget.TextView;

import com.brasanix.android.reader.R;

final class WhiteTextRunnable implements Runnable {
    private ChapterTouchListener owner;
    private final TextView textView;

    WhiteTextRunnable(ChapterTouchListener owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setTextColor(owner.owner.getContext().getResources().getColor(R.color.white));
    }

}
