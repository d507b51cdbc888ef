/*
 * Background thread that steps a BrasaNixGifView through its decoder's frames while the view stays
 * visible. For each frame it stores the image and sends an empty message to the view's handler.
 * When the loop stops, it posts a hide runnable and releases the view.
 */
package com.brasanix.android.reader.ui.widgets;

import android.os.Message;
import android.os.SystemClock;

import com.brasanix.android.reader.ui.image.GifFrame;

final class GifPlayThread extends Thread {

	GifPlayThread(BrasaNixGifView gifView) {
		this.gifView = gifView;
	}
	
	final BrasaNixGifView gifView;
	
	@Override
	public final void run() {
		if (gifView.decoder != null) {
			while (gifView.visible) {
				if (gifView.playing) {
					// While playing is set, no frame is advanced and the thread polls every 10 ms.
					SystemClock.sleep(10L);
				} else {
					GifFrame theFrame = gifView.decoder.nextFrame();
					
					// A null frame ends the loop.
					if (theFrame == null) {
						break;
					}
					
					gifView.frame = theFrame.image;
					long delay = theFrame.delay;
					
					if (gifView.handler != null) {
						Message msg = gifView.handler.obtainMessage();
						
						gifView.handler.sendMessage(msg);
						// Sleeps for the frame's delay in milliseconds, e.g. a delay of 100 gives
						// about ten frames a second.
						SystemClock.sleep(delay);
					} else {
						break;
					}
				}
			}
			
			gifView.handler.post(new GifHideRunnable(this));
			gifView.release();
		}
	}
}
