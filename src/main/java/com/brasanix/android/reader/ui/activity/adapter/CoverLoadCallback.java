/*
 * Applies a downloaded cover to the ImageView in the store list that is tagged with that image
 * url. If no such view is on screen, the bitmap is not shown.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.image.ImageCallback;

final class CoverLoadCallback implements ImageCallback
{
    private BookStoreListAdapter activity;

    CoverLoadCallback(BookStoreListAdapter activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String imageUrl)
    {

        ImageView coverImage = ((ImageView) this.activity.listView.findViewWithTag(imageUrl));
        if (coverImage != null)
        {
            // A null or recycled bitmap falls back to the unloaded placeholder, since a recycled
            // bitmap can no longer be drawn.
            if (bitmap == null)
            {
                coverImage.setBackgroundResource(R.drawable.unloaded1);
            }
            else if (bitmap.isRecycled())
            {
                coverImage.setBackgroundResource(R.drawable.unloaded1);
            }
            else
            {
                coverImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }

        }

    }
}
