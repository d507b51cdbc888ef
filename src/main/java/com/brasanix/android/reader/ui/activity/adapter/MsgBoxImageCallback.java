/*
 * Image-load callback for the private-message list, matching the bookshelf one. It looks up the
 * ImageView in the controller's listView tagged with the loaded source and shows the bitmap as its
 * background.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.image.ImageCallback;

final class MsgBoxImageCallback implements ImageCallback {
    private PrivateMsgListAdapter controller;

    MsgBoxImageCallback(PrivateMsgListAdapter c) {
        controller = c;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bmp, String source) {
        ImageView userIcon = (ImageView) controller.listView.findViewWithTag(source);
        if (userIcon != null) {
            // A null or recycled bitmap cannot be drawn, so both cases fall back to the unloaded1
            // placeholder.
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
