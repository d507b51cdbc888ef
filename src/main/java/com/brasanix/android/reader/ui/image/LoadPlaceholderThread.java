/*
 * Background thread that loads the url at size "320x480" without forcing a reload. It then posts a
 * PlaceholderLoadedTask to the handler with the bitmap, the view and the unloaded1 drawable as
 * placeholder.
 */
package com.brasanix.android.reader.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.brasanix.android.reader.R;

final class LoadPlaceholderThread extends Thread {

  private final Context context;

  private final String url;

  private final Handler handler;

  private final View view;

  private final int placeholderRes;

  LoadPlaceholderThread(Context context, String url, Handler handler, View view) {
    this.context = context;
    this.url = url;
    this.handler = handler;
    this.view = view;
    this.placeholderRes = R.drawable.unloaded1;
  }

  @Override
  public void run() {
    // The load runs on this thread, and the posted task runs on the handler's looper thread.
    Bitmap bitmap = ImageLoader.getInstance(context).loadBitmap(url, "320x480", false, false);
    handler.post(new PlaceholderLoadedTask(this, bitmap, context, url, view, placeholderRes));
  }
}
