package com.brasanix.android.reader.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brasanix.android.reader.cache.DeviceInfo;

/**
 * Class to capture a raw Android gesture.
 *
 */
public final class ReaderGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * A reference to an instance of the calling activity.
     */
    private LocalBookReaderActivity readerActivity;
    
    /**
     * True if the gesture results in a flung event.
     */
    private boolean flinged = false;
	
    public ReaderGestureListener(LocalBookReaderActivity readerActivity) {
    	super();
		this.readerActivity = readerActivity;
	}
    
    /**
     * Catch the down event and initialize our <code>flinged</code> field
     * as false.
     * 
     * @param e A reference to the triggering <code>MotionEvent</code>.
     * @return the result of the default down handling.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        flinged = false;
        return super.onDown(e);
    }
	
    /**
     * Capture the flinging action gesture and calculates whether it's the
     * fling left or right.
     * 
     * @param e1 The first down motion event that started the fling.
     * @param e2 The move motion event that triggered the current onFling.
     * @param velocityX The velocity of this fling measured in pixels per second
     *                  along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second
     *                  along the y axis.
     * @return true only after a fling to the right was handled, otherwise false.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
    		float velocityX, float velocityY) {
    	
        // Fling handling runs before the tap callback; this flag makes a tap that ends a fling get
        // ignored in onSingleTapUp.
        System.out.println("onFling");
        
        flinged = true;

        try {
        	// Horizontal travel must be at least 160 px and speed above 100 px/s; shorter or
        	// slower flings are treated as no page turn.
        	int SWIPE_MIN_DISTANCE = 160;
			int SWIPE_THRESHOLD_VELOCITY = 100;
			if (Math.abs(e1.getX() - e2.getX()) < SWIPE_MIN_DISTANCE) {
                return false;
            }

            // A leftward drag (start x greater than end x) turns forward; only the rightward
            // branch reports the event as consumed.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                readerActivity.nextPage();
				
                return false;
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                readerActivity.previousPage();
 
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Capture the single tap gesture: a tap in the top third of the screen
     * goes back, a tap in the bottom third goes forward and a tap in the
     * middle toggles the menu.
     * 
     * @param motionEvent A reference to the <code>MotionEvent</code> of the
     *                    triggered gesture.
     * @return always true.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
    	// The screen is split into thirds by height, e.g. 900 px gives bands below 300 back, above
    	// 600 forward, and the middle toggles the menu.
    	int screenHeight = DeviceInfo.getScreenHeight(readerActivity);
        System.out.println("onSingleTapUp");

        // Skipped when the same gesture already flung, so one touch never turns two pages.
        if(!flinged) {
        	try {
        		if (motionEvent.getY() < screenHeight/3) {
					readerActivity.previousPage();
				} else if (motionEvent.getY() > screenHeight*2/3) {
					readerActivity.nextPage();
				} else {
		        	readerActivity.toggleMenu();
				}
            } catch (Exception e) {
                e.printStackTrace();
            }
        } 
        return true;
    }
}
