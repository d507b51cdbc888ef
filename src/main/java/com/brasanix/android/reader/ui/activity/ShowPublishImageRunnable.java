/*
 * Runnable that opens the full preview on PublishStatusActivity. It shows the mask layer, the
 * preview image and the confirm and cancel buttons. It then decodes compressedImagePath with
 * ImageLoader.loadSampledBitmap and sets the result as the preview's background.
 */
package com.brasanix.android.reader.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.brasanix.android.reader.ui.image.ImageLoader;

final class ShowPublishImageRunnable implements Runnable {
	private PublishStatusActivity activity;

	ShowPublishImageRunnable(PublishStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.maskLayer.setVisibility(View.VISIBLE);
		activity.previewImage.setVisibility(View.VISIBLE);
		activity.confirmButton.setVisibility(View.VISIBLE);
		activity.cancelButton.setVisibility(View.VISIBLE);
		Bitmap bitmap = ImageLoader.loadSampledBitmap(activity.compressedImagePath, 1);
		activity.previewImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}
}
