/*
 * Shows a reply photo preview on click. It makes the holder activity's mask layer, preview image
 * and progress bar visible, then loads the photo into that preview.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class CoverImageClickListener implements View.OnClickListener {
	CoverImageClickListener(MicroblogDetailShowRunnable holder) {
		this.holder = holder;
	}

	private MicroblogDetailShowRunnable holder;

	@Override
	public final void onClick(View v) {
		holder.activity.maskLayer
				.setVisibility(View.VISIBLE);
		holder.activity.previewOrigImage
				.setVisibility(View.VISIBLE);
		holder.activity.detailPhotoProgressBar
				.setVisibility(View.VISIBLE);

		// The full image address is the base URL joined straight to the photo path, with no
		// separator added here.
		holder.activity.loadMainPhoto(
				holder.activity.replyImgUrl
						+ holder.activity.replyPhotoPath,
				"320x480",
				holder.activity.previewOrigImage,
				holder.activity.detailPhotoProgressBar);
	}
}
