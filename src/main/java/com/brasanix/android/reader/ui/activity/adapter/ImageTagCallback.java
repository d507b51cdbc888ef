/*
 * Image-load callback for UserListAdapter that looks up the image view tagged with the loaded key
 * in the adapter's list view and shows the bitmap as its background, or the placeholder given at
 * construction when the bitmap is null or recycled.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brasanix.android.reader.ui.image.ImageCallback;

final class ImageTagCallback implements ImageCallback {
    private UserListAdapter holder;
    private final int placeholderResId;

    ImageTagCallback(final UserListAdapter holder, final int placeholderResId) {
        this.holder = holder;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap, final String tag) {
        final ImageView view = (ImageView)this.holder.listView.findViewWithTag(tag);
        // A null lookup means no view in the list still carries that tag, so nothing is drawn.
        if (view == null) {
            return;
        }
        if (bitmap == null) {
            view.setBackgroundResource(placeholderResId);
            return;
        }
        if (bitmap.isRecycled()) {
            view.setBackgroundResource(placeholderResId);
            return;
        }
        view.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
