/*
 * Worker thread that loads a bitmap through the shared ImageLoader and stores it softly in the
 * owner's bitmap cache under the cache key. It then hands the bitmap to the handler as message
 * code 0, with the bitmap as obj.
 */
package com.brasanix.android.reader.ui.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class BitmapLoadThread extends Thread {

  private ImageLoader2 owner;

  private final String cacheKey;

  private final String sizeKey;

  private final boolean forceReload;

  private final boolean fromCache;

  private final Handler handler;

  BitmapLoadThread(ImageLoader2 owner, String cacheKey, String sizeKey, boolean forceReload, boolean fromCache, Handler handler) {
    this.owner = owner;
    this.cacheKey = cacheKey;
    this.sizeKey = sizeKey;
    this.forceReload = forceReload;
    this.fromCache = fromCache;
    this.handler = handler;

  }

  @Override
  public void run() {
    Bitmap bitmap = ImageLoader.getInstance(owner.context).loadBitmap(cacheKey, sizeKey, forceReload, fromCache);

    // A recycled bitmap can't be drawn, so the load is retried once with force reload set.
    if (bitmap != null && bitmap.isRecycled()) {
      bitmap = ImageLoader.getInstance(owner.context).loadBitmap(cacheKey, sizeKey, true, fromCache);
    }

    // A null result is cached too, wrapped in a soft reference.
    owner.bitmapCache.put(cacheKey, new SoftReference<Bitmap>(bitmap));

    Message message = handler.obtainMessage(0, bitmap);
    handler.sendMessage(message);

  }
}
