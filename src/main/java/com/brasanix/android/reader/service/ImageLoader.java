/*
 * Loads an image for a string key, either as a Bitmap or as raw bytes.
 */
package com.brasanix.android.reader.service;

import android.graphics.Bitmap;

public interface ImageLoader {
    Bitmap loadImage(String str);

    byte[] loadImageBytes(String str);
}
