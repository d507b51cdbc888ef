/*
 * Switches the chapter number box between input type 0 and input type 2, the number class. The box
 * gets type 0 when it takes focus before the list has loaded, and numeric input in every other
 * case.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ChapterEditFocusListener implements View.OnFocusChangeListener {
    private BookChapterListActivity activity;

    ChapterEditFocusListener(BookChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !this.activity.loaded) {
            this.activity.goToChapterEdit.setInputType(0);
        } else {
            this.activity.goToChapterEdit.setInputType(2);
        }
    }
}
