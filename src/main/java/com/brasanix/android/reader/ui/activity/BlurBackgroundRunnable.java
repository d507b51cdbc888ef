package com.brasanix.android.reader.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.brasanix.android.reader.ui.image.ImageLoader;

final class BlurBackgroundRunnable implements Runnable
{

	private LoadPublishStatusThread owner;

	BlurBackgroundRunnable(LoadPublishStatusThread sendMsgCallback)
	{
		this.owner = sendMsgCallback;
	}

	public final void run()
	{
		// Blurs the stored background bitmap with ratio 8, then shows the overlay on top of it.
		int ratio = 8;
		Bitmap blurred = ImageLoader.blur(owner.activity.backgroundBitmap, ratio);
		owner.activity.backgroundView.setBackgroundDrawable(new BitmapDrawable(blurred));
		owner.activity.backgroundOverlay.setVisibility(View.VISIBLE);
	}

}
