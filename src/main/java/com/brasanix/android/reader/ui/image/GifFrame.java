/*
 * Holds one decoded frame's bitmap and delay as a node in a singly linked frame list.
 */
package com.brasanix.android.reader.ui.image;

import android.graphics.Bitmap;

public final class GifFrame {
    public Bitmap image;
    public int delay;
    public GifFrame next = null;
    
    public int useCount = 0;
    
    public GifFrame(Bitmap im, int del) {
        this.image = im;
        this.delay = del;
    }
}
