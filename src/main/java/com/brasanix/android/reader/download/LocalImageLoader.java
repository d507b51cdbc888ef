/*
 * Loads images over HTTP through HttpUtils.fetchBytes and returns them either as raw bytes or
 * decoded into a Bitmap.
 */
package com.brasanix.android.reader.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brasanix.android.reader.network.HttpUtils;
import com.brasanix.android.reader.service.ImageLoader;

public final class LocalImageLoader
  implements ImageLoader
{
  private Context context;

  public LocalImageLoader(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public final Bitmap loadImage(String paramString)
  {
    byte[] arrayOfByte = HttpUtils.fetchBytes(paramString, this.context);
    Bitmap localBitmap;
    // A failed fetch yields null rather than an exception; decodeByteArray can also return null
    // for bytes it cannot decode.
    if (arrayOfByte == null)
    {
      localBitmap = null;
    }
    else
    {
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      // inSampleSize 1 decodes at full resolution.
      localOptions.inSampleSize = 1;
      localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length, localOptions);
    }
    return localBitmap;
  }

  @Override
  public final byte[] loadImageBytes(String paramString)
  {
    return HttpUtils.fetchBytes(paramString, this.context);
  }
}
