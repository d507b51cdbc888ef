/*
 * Returns a bitmap at once when the URL's file name is a bundled cover or the soft-reference cache
 * still holds it; otherwise it queues a BitmapLoadThread on ImageLoader's shared pool and returns
 * null, and the result goes through the CallbackHandler. recycleBitmaps frees bitmaps by URL and
 * drops them from both this cache and ImageLoader's.
 */
package com.brasanix.android.reader.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brasanix.android.reader.resource.BookCoverResourceMap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ImageLoader2 {
	
	/**
	 * Maps an image URL to a SoftReference of its Bitmap, which the garbage collector may clear at
	 * any time.
	 */
	HashMap bitmapCache = new HashMap();
	
	Context context;
	
	public ImageLoader2(Context c) {
		this.context = c;
	}
	
	public final Bitmap load(String imageURL, ImageCallback imageCallback) {
		// Uses the 320x480 size, with caches allowed and no forced reload.
		return loadBitmap(imageURL, "320x480", false, false, imageCallback);
	}
	
	public final Bitmap loadBitmap(String imageURL, String aspectRatio, boolean omitCache, boolean recreate, ImageCallback imageCallback) {
		// don't return a bitmap for an image that does not exist
		if (imageURL == null
				|| "".equals(imageURL)
				|| imageURL.lastIndexOf("/") < 0
				) {
			// A URL without a slash has no file name to look up.
			return null;
		}
		
		Bitmap bitmap = null;
		
		if (!omitCache) {
			HashMap coverMap = BookCoverResourceMap.getInstance().getCoverMap();
			String filename = imageURL.substring(imageURL.lastIndexOf("/")+1);
			
			if (coverMap.containsKey(filename)) {
				// Bundled covers are decoded from resources on every call and are not put into
				// bitmapCache here.
				return BitmapFactory.decodeResource(context.getResources(), (Integer) coverMap.get(filename));
			} else if (this.bitmapCache.containsKey(imageURL)) {
				SoftReference softImageReference = (SoftReference) this.bitmapCache.get(imageURL);
				bitmap = (Bitmap) softImageReference.get();
			
				if (bitmap != null) {
					return bitmap;
				}
			}
		}
		
		CallbackHandler callback = new CallbackHandler(this, imageCallback, imageURL);
		
		BitmapLoadThread thread = new BitmapLoadThread(this, imageURL, aspectRatio, omitCache, recreate, callback);
		
		ImageLoader.executor.execute(thread);
			
		// Null means the image is loading in the background.
		return null;
	}

	public final void recycleBitmaps(List etas) {
		Iterator i = etas.iterator();
		
		while (i.hasNext()) {
			String imageURL = (String) i.next();
			SoftReference softImageReference = (SoftReference) bitmapCache.get(imageURL);
			
			if (softImageReference != null) {
				Bitmap bitmap = (Bitmap) softImageReference.get();
				
				// Entries whose reference was already cleared stay in the map.
				if (bitmap != null) {
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
					
					ImageLoader.fileHelper.remove(imageURL);
					bitmapCache.remove(imageURL);
				}
			}
		}
	}
	
}
