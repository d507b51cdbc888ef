/*
 * Hides the mask layer, preview image and photo progress bar of the activity held by a
 * PostRefreshClickListener. It uses GONE, so the views also give up their layout space.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class HideLoadingViewsRunnable implements Runnable {
    private PostRefreshClickListener holder; 
    
    HideLoadingViewsRunnable(PostRefreshClickListener holder) {
        this.holder = holder;
    }

    public final void run() {
        holder.activity.maskLayer.setVisibility(View.GONE);
        holder.activity.previewOrigImage.setVisibility(View.GONE);
        holder.activity.detailPhotoProgressBar.setVisibility(View.GONE);
    }
}
