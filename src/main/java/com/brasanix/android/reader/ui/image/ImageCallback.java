/*
 * Receives a loaded bitmap, which may be null, together with its url.
 */
package com.brasanix.android.reader.ui.image;

import android.graphics.Bitmap;

public interface ImageCallback {

  void onBitmapLoaded(Bitmap bitmap, final String url);
}
