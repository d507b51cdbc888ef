package com.brasanix.android.reader.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.brasanix.android.reader.R;

/**
 * Loads the url at size "320x480" with the reload flag set, then posts a PlaceholderLoadedTask with the
 * male drawable as placeholder.
 */
final class LoadImageThread extends Thread {

  private final Context context;

  private final String url;

  private final Handler handler;

  private final View view;

  private final int placeholderRes;

  LoadImageThread(Context context, String url, Handler handler, View view) {
    this.context = context;
    this.url = url;
    this.handler = handler;
    this.view = view;
    this.placeholderRes = R.drawable.male;
  }

  @Override
  public void run() {
    Bitmap bitmap = ImageLoader.getInstance(context).loadBitmap(url, "320x480", true, false);
    handler.post(new PlaceholderLoadedTask(this, bitmap, context, url, view, placeholderRes));
  }
}
