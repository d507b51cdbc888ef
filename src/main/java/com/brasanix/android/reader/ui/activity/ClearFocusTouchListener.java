/*
 * Touch listener for BookChapterListActivity. When a touch ends, it hides the keyboard and resets
 * focus on the goToChapterEdit field, without consuming the event.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class ClearFocusTouchListener implements View.OnTouchListener {

    private BookChapterListActivity activity;

    ClearFocusTouchListener(BookChapterListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
        	activity.hideKeyboard();
        	// clearFocus followed by requestFocus drops focus from the field and then gives it
        	// back.
        	activity.goToChapterEdit.clearFocus();
        	activity.goToChapterEdit.requestFocus();
        } else {
            event.getAction();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it in its
        // normal way.
        return false;
    }
}
