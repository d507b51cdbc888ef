package com.brasanix.android.reader.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sends touches to the gesture detector first, then to the content view.
 */
final class LocalReaderTouchListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;

	private LocalBookReaderActivity activity;

	LocalReaderTouchListener(LocalBookReaderActivity activity,
			GestureDetector gestureDetector) {
		this.activity = activity;
		this.gestureDetector = gestureDetector;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if (gestureDetector.onTouchEvent(event))
			return true;
		// Any touch not consumed as a gesture makes the row window slide with the scroll.
		activity.contentAdapter.setSelectAll(false);
		return activity.contentView.onTouchEvent(event);
	}
}
