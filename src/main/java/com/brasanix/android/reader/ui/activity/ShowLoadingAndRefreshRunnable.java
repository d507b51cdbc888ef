/*
 * Shows the mask layer, preview image and photo progress bar. It then asks the activity to load
 * the photo at imgUrl plus photoPath, at size "320x480", into that preview, and passes the same
 * progress bar along.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ShowLoadingAndRefreshRunnable implements Runnable {
    private MicroblogDetailClickListener owner;

    ShowLoadingAndRefreshRunnable(
            MicroblogDetailClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.activity.maskLayer.setVisibility(View.VISIBLE);
        owner.activity.previewOrigImage.setVisibility(View.VISIBLE);
        owner.activity.detailPhotoProgressBar.setVisibility(View.VISIBLE);
        owner.activity.loadMainPhoto(
                owner.activity.imgUrl + owner.activity.photoPath, "320x480", 
                    owner.activity.previewOrigImage, owner.activity.detailPhotoProgressBar);
    }
}
