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
		// Shows the uploaded image sampled down by 8 on the small preview, then the delete button on
		// top of it.
		int ratio = 8;
		Bitmap blurred = ImageLoader.loadSampledBitmap(owner.activity.compressedImagePath, ratio);
		owner.activity.previewSmallImage.setBackgroundDrawable(new BitmapDrawable(blurred));
		owner.activity.deleteImage.setVisibility(View.VISIBLE);
	}

}
