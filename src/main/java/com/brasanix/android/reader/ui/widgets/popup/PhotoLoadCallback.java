/*
 * Image load callback for the message list. It finds the image view tagged with the loaded URL in
 * the adapter's list view and sets the bitmap as its background. It uses the unloaded1 drawable
 * when the bitmap is null or already recycled.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.image.ImageCallback;

/** Puts a loaded bitmap on the image view tagged with its URL, or a placeholder if there is none. */
final class PhotoLoadCallback implements ImageCallback {

    private PrivateMsgAdapter holder;

    PhotoLoadCallback(PrivateMsgAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
        ImageView image = (ImageView) this.holder.listView.findViewWithTag(imageUrl);
        if (image == null) {
            return;
        }
        if (bitmap == null) {
            image.setBackgroundResource(R.drawable.unloaded1);
            return;
        }
        // A recycled bitmap cannot be drawn, so it gets the same placeholder as a missing one.
        if (bitmap.isRecycled()) {
            image.setBackgroundResource(R.drawable.unloaded1);
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        image.setBackgroundDrawable(drawable);
    }
}
