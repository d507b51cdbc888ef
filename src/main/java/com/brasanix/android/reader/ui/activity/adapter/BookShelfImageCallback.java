/*
 * Image-load callback for the bookshelf list. It finds the ImageView in the owner's bookListView
 * whose tag equals the loaded source, then sets that view's background to the bitmap or to the
 * unloaded1 placeholder.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.image.ImageCallback;

final class BookShelfImageCallback implements ImageCallback {
    private BookshelfListAdapter owner;

    BookShelfImageCallback(BookshelfListAdapter c) {
        owner = c;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bmp, String source) {
        // When no view is tagged with the source, nothing is updated and the bitmap is dropped.
        ImageView userIcon = (ImageView) owner.bookListView.findViewWithTag(source);
        if (userIcon != null) {
            if (bmp == null) {
                userIcon.setBackgroundResource(R.drawable.unloaded1);
            } else if (bmp.isRecycled()) {
                userIcon.setBackgroundResource(R.drawable.unloaded1);
            } else {
                userIcon.setBackgroundDrawable(new BitmapDrawable(bmp));
            }
        }
    }

}
