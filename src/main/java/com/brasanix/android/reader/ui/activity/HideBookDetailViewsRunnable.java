/*
 * Runnable posted by MicroblogDetailClickListener3 that sets the maskLayer, previewOrigImage and
 * detailPhotoProgressBar views of MicroblogDetailActivity to GONE, so they also stop taking layout
 * space.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class HideBookDetailViewsRunnable implements Runnable {
	private MicroblogDetailClickListener3 owner;

	HideBookDetailViewsRunnable(MicroblogDetailClickListener3 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.maskLayer.setVisibility(View.GONE);
		owner.activity.previewOrigImage.setVisibility(View.GONE);
		owner.activity.detailPhotoProgressBar.setVisibility(View.GONE);
	}
}
