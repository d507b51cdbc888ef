/*
 * Shows the crop preview by making the mask, the preview and both buttons visible (0 is VISIBLE),
 * then setting the cropped image as the preview's background. It touches views, so it must run on
 * the UI thread.
 */
package com.brasanix.android.reader.ui.activity;

import android.graphics.drawable.BitmapDrawable;

import com.brasanix.android.reader.ui.image.ImageLoader;

final class CropDoneRunnable implements Runnable {
    private MyBrasaNixSettingsActivity activity;

    CropDoneRunnable(MyBrasaNixSettingsActivity myBrasaNixSettingsActivity) {
        this.activity = myBrasaNixSettingsActivity;
    }

    @Override
    public final void run() {
        this.activity.maskLayer.setVisibility(0);
        this.activity.previewImage.setVisibility(0);
        this.activity.confirmButton.setVisibility(0);
        this.activity.cancelButton.setVisibility(0);
        // The value 1 is passed to loadSampledBitmap together with the crop path.
        this.activity.previewImage.setBackgroundDrawable(new BitmapDrawable(ImageLoader.loadSampledBitmap(this.activity.croppedImagePath, 1)));
    }
}
