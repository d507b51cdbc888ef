/*
 * Gesture listener for BookReaderActivity that turns horizontal flings and single taps into page
 * turns or a menu toggle. onDown clears flingHandled and onFling sets it, so onSingleTapUp acts
 * only if no fling came after the last down event.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brasanix.android.reader.cache.DeviceInfo;

public final class ReaderGestureListener2 extends GestureDetector.SimpleOnGestureListener {
	private BookReaderActivity activity;
	private boolean flingHandled = false;

	public ReaderGestureListener2(BookReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		flingHandled = false;
		return super.onDown(e);
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		System.out.println("onFling");
		flingHandled = true;
		try {
			// A fling must move more than 160 px horizontally with |velocityX| above 100. A move
			// of exactly 160 px passes this check but matches neither branch below, so it returns
			// false.
			if (Math.abs(e1.getX() - e2.getX()) < 160.0F) {
				return false;
			}

			if ((e1.getX() - e2.getX() > 160.0F) && (Math.abs(velocityX) > 100.0F)) {
				activity.nextPage();
				return false;
			} else if ((e2.getX() - e1.getX() > 160.0F) && (Math.abs(velocityX) > 100.0F)){
				activity.previousPage();
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		int y = DeviceInfo.getScreenHeight(activity);
		System.out.println("onSingleTapUp");
		if (!flingHandled) {
			try {
				// The screen is split into thirds by height, with integer division. At 1200 px, y
				// below 400 goes back, above 800 goes forward, and 400 to 800 toggles the menu.
				if (e.getY() < y / 3) {
					activity.previousPage();
				} else if (e.getY() > y * 2 / 3) {
					activity.nextPage();
				} else
					activity.toggleMenu();
			} catch (Exception ex) {
			       ex.printStackTrace();
			}
		}
		return true;
	}
}
