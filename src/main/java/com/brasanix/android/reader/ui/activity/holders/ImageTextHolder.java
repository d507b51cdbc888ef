/*
 * Caches a thumbnail ImageView and a caption TextView for one row. Two accessor pairs reach the
 * same two fields, so a view stored through one pair is returned by the other, and a later call to
 * either setter replaces the earlier view.
 */
package com.brasanix.android.reader.ui.activity.holders;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder {	
    private ImageView thumbnailImage;
    private TextView captionView;

    public ImageTextHolder() {
    }
    
    /**
     * Returns the same field as getImageView; both start null until either setter runs.
     */
    public final ImageView getThumbnailView() {
        return this.thumbnailImage;
    }

    public final void setThumbnailView(ImageView value) {
        this.thumbnailImage = value;
    }
    
    public final void setCaptionView(TextView value) {
        this.captionView = value;
    }

    /**
     * Returns the same field as getTextView, whichever setter filled it.
     */
    public final TextView getCaptionView() {
        return this.captionView;
    }

    /**
     * The file list row stores its icon and name through these, in the same two fields.
     */
    public final ImageView getImageView() {
        return thumbnailImage;
    }

    public final void setImageView(ImageView thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public final TextView getTextView() {
        return captionView;
    }

    public final void setTextView(TextView captionView) {
        this.captionView = captionView;
    }
}
