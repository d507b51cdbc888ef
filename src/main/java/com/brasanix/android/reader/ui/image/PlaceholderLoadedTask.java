/*
 * Sets a view's background to a loaded bitmap, falling back to the default resource when there is
 * no bitmap or a reload fails.
 */
package com.brasanix.android.reader.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

final class PlaceholderLoadedTask implements Runnable {

	private final Context context;
	
	private final String path;
	
	private final View view;
	
	private final int defaultResId;

	private Thread owner;
	
	private final Bitmap bitmap;
	
	PlaceholderLoadedTask(Thread owner2, Bitmap bitmap, Context context, String path, View view, int defaultResId) {
		this.owner = owner2;
		
		this.bitmap = bitmap;
		this.context = context;
		this.path = path;
		this.view = view;
		this.defaultResId = defaultResId;
	}
	
	@Override
	public final void run() {
		if (bitmap != null) {
			// A recycled bitmap can't be drawn, so it is loaded again with omitCache true,
			// bypassing ImageLoader's in-memory map, on the thread running this task.
			if (bitmap.isRecycled()) {
				// try to load the bitmap again
				ImageLoader il = ImageLoader.getInstance(context);
				// This local shadows the field, so only the reloaded bitmap is used below.
				Bitmap bitmap = il.loadBitmap(path, "320x480", true, false);
				if (bitmap != null) {
					view.setBackgroundDrawable(new BitmapDrawable(bitmap));
				} else {
					view.setBackgroundResource(defaultResId);
				}		
			} else {
				view.setBackgroundDrawable(new BitmapDrawable(this.bitmap));
			}
		}
		else
		{
			// no bitmap, fall back to the default resource
			view.setBackgroundResource(defaultResId);
		}
	}

}
