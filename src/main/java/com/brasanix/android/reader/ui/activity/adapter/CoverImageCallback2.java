/*
 * Image-load callback for the comment list: it looks up the ImageView whose tag equals the loaded
 * image's key, so a bitmap that arrives after its row was reused for another key finds no view and
 * is dropped. Null or recycled bitmaps get the unloaded1 placeholder instead, since a recycled
 * bitmap cannot be drawn.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.image.ImageCallback;

final class CoverImageCallback2 implements ImageCallback {
    private CommentListAdapter owner;

    CoverImageCallback2(CommentListAdapter paramWatchLoadImageCallback) {
        this.owner = paramWatchLoadImageCallback;
    }

    @Override
    public final void onBitmapLoaded(Bitmap paramBitmap, String paramString) {
        ImageView localImageView = (ImageView) this.owner.listView
                .findViewWithTag(paramString);
        if (localImageView != null) {
            if (paramBitmap == null) {
                localImageView.setBackgroundResource(R.drawable.unloaded1);
            } else if (paramBitmap.isRecycled()) {
                localImageView.setBackgroundResource(R.drawable.unloaded1);
            } else {
                localImageView.setBackgroundDrawable(new BitmapDrawable(paramBitmap));
            }
        }
    }
}
