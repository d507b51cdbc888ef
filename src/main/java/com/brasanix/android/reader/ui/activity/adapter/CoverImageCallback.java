/*
 * Image-load callback for MicroblogAdapter that finds the image view carrying the loaded tag in
 * the adapter's list view and sets its background to the bitmap, or to unloaded1 when the bitmap
 * is null or recycled.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.image.ImageCallback;

final class CoverImageCallback implements ImageCallback {
    private MicroblogAdapter owner;

    CoverImageCallback(final MicroblogAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap, final String tag) {
        final ImageView imageView = (ImageView)this.owner.listView.findViewWithTag(tag);
        // No match means no view in the list still carries that tag, so the result is dropped.
        if (imageView == null) {
            return;
        }
        if (bitmap == null) {
            imageView.setBackgroundResource(R.drawable.unloaded1);
            return;
        }
        if (bitmap.isRecycled()) {
            imageView.setBackgroundResource(R.drawable.unloaded1);
            return;
        }
        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
