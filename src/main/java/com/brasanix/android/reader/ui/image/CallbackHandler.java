/*
 * Passes each message's obj, cast to Bitmap, to the callback together with the url fixed at
 * construction; the message code is ignored.
 */
package com.brasanix.android.reader.ui.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
	private ImageLoader2 owner;
	private final ImageCallback callback;
	private final String url;

	CallbackHandler(ImageLoader2 owner, ImageCallback callback, String url) {
		this.owner = owner;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		callback.onBitmapLoaded((Bitmap) msg.obj, url);
	}
}
