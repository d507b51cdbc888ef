package com.brasanix.android.reader.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Routes touches to the gesture detector first, then to the reader view.
 */
final class BookReaderTouchListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;

	private BookReaderActivity activity;

	BookReaderTouchListener(BookReaderActivity activity,
			GestureDetector gestureDetector) {
		this.activity = activity;
		this.gestureDetector = gestureDetector;
	}

	/**
	 * A consumed gesture ends handling here, so the content adapter stays as it is.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		// The content adapter is null until the text is shown, so it is checked before its row
		// window is set to slide on a plain touch.
		if (activity.contentAdapter != null)
			activity.contentAdapter.setSelectAll(false);
		return activity.readerView.onTouchEvent(event);
	}
}
