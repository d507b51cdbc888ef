package com.brasanix.android.reader.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.brasanix.android.reader.ui.image.ImageLoader;

/**
 * Blurs the mask layer's image and sets the result as the user photo background.
 */
final class SetBlurBackgroundRunnable implements Runnable {
    private AvatarUploadThread activity;

    SetBlurBackgroundRunnable(AvatarUploadThread activity) {
        this.activity = activity;
    }

    public final void run() {
        Bitmap blurBm = ImageLoader.blurBitmap(
                activity.activity.maskLayer, 1);
        activity.activity.userPhotoButton.setBackgroundDrawable(
                new BitmapDrawable(blurBm));
    }
}
