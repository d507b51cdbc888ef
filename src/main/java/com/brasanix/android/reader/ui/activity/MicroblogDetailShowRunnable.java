/*
 * Reveals the quoted-content block and the reply photo area on the microblog detail screen. When
 * both a reply image base URL and a photo path are present, it also loads the photo at the 100x100
 * size and makes it clickable.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class MicroblogDetailShowRunnable implements Runnable {
	final MicroblogDetailActivity activity;

	MicroblogDetailShowRunnable(MicroblogDetailActivity microblogDetailActivity) {
		this.activity = microblogDetailActivity;
	}

	@Override
	public final void run() {
		activity.referContentHead.setVisibility(View.VISIBLE);
		activity.referTitle.setVisibility(View.VISIBLE);
		activity.referContent.setVisibility(View.VISIBLE);
		activity.referContentFoot.setVisibility(View.VISIBLE);

		activity.replyPhoto.setVisibility(View.VISIBLE);
			activity.replyImgBox.setVisibility(View.VISIBLE);
			// Both parts must be non-null and non-empty; the request URL is their plain
			// concatenation, so a base of "a/" and a path of "b.jpg" give "a/b.jpg".
			if (activity.replyImgUrl != null && !"".equals(activity.replyImgUrl)
					&& activity.replyPhotoPath != null
					&& !"".equals(activity.replyPhotoPath)) {
				activity.replyPhoto.setVisibility(View.VISIBLE);
				activity.replyPhotoProgressBar.setVisibility(View.VISIBLE);
				activity.loadMainPhoto(activity.replyImgUrl
						+ activity.replyPhotoPath, "100x100",
						activity.replyPhoto, activity.replyPhotoProgressBar);
				// The click listener is set only when a photo was requested, so a reply without an
				// image has no click action.
				activity.replyPhoto
						.setOnClickListener(new CoverImageClickListener(this));
			}

	}

}
