/*
 * Runnable that sets a text view's color back to white, resolving the color resource through the
 * context of the holder's menu field.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.widget.TextView;

import com.brasanix.android.reader.R;

final class ColorResetRunnable implements Runnable {
    private ChapterNameTouchListener holder;
    private final TextView textView;

    ColorResetRunnable(ChapterNameTouchListener holder, TextView textView) {
        this.holder = holder;
        this.textView = textView;
    }

    @Override
    public final void run() {
        this.textView.setTextColor(this.holder.menu.getContext().getResources().getColor(R.color.white));
    }
}
