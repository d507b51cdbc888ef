/*
 * Image load callback for the friend grid. When a bitmap arrives, it looks up the image view
 * tagged with that URL in the owner's grid and sets the bitmap as its background. If the bitmap is
 * null or recycled, it uses the resource given at construction instead.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brasanix.android.reader.ui.image.ImageCallback;

/** Puts a loaded bitmap on the tagged image view, falling back to the given resource. */
final class FixedImageLoadCallback implements ImageCallback {

    private FriendsSelectorAdapter owner;
    private final int resId;

    FixedImageLoadCallback(FriendsSelectorAdapter owner, int resId) {
        this.owner = owner;
        this.resId = resId;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
        // If no view carries this tag, no cell in the grid currently shows this URL, so the result
        // is dropped.
        ImageView image = (ImageView) this.owner.grid.findViewWithTag(imageUrl);
        if (image == null) {
            return;
        }
        if (bitmap == null) {
            image.setBackgroundResource(this.resId);
            return;
        }
        if (bitmap.isRecycled()) {
            image.setBackgroundResource(this.resId);
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        image.setBackgroundDrawable(drawable);
    }
}
