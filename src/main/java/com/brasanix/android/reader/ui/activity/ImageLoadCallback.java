/*
 * Image-loader callback for the microblog detail screen. It sets the loaded bitmap as the image
 * view's background and falls back to the lib_imgico drawable when no bitmap arrived. The progress
 * bar is hidden in every case.
 */
package com.brasanix.android.reader.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.image.ImageCallback;

final class ImageLoadCallback implements ImageCallback {
	
	private MicroblogDetailActivity activity = null;
	private final ImageView imageView;
	private final ProgressBar progressBar;

	ImageLoadCallback(MicroblogDetailActivity topicDetailActivity, ImageView iv,
			ProgressBar pb) {
		this.activity = topicDetailActivity;
		this.imageView = iv;
		this.progressBar = pb;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String url) {
		if (imageView != null) {
			if (bitmap == null)
				imageView.setBackgroundResource(R.drawable.lib_imgico);
			else {
				// A recycled bitmap can no longer be drawn, so it is treated like a missing one
				// and gets the placeholder.
				if (bitmap.isRecycled()) {
					imageView.setBackgroundResource(R.drawable.lib_imgico);
				} else
					imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}

		// This runs even when imageView is null, so progressBar must never be null.
		progressBar.setVisibility(View.GONE);

	}

}
