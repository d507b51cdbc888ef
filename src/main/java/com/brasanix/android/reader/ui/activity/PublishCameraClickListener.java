/*
 * Starts the system camera for a status image, sets the activity's image mode to camera and asks
 * the camera to write the photo to a fixed file in the image directory.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.ui.image.ImageLoader;

import java.io.File;

final class PublishCameraClickListener implements View.OnClickListener {
	
	private PublishStatusActivity activity;
	
	PublishCameraClickListener(PublishStatusActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The mode is set before launching, so it is already in place when the camera result comes
		// back.
		activity.imageMode = activity.MODE_CAMERA;
		// 相机功能调用
		File imageCaptured = new File(ImageLoader.getImageDir()
				+ FileUtil.SEPARATOR
				+ "_mob_camera_image_.jpg");
		// The camera writes to this path, so its folder is created first if it is absent.
		if (!imageCaptured.getParentFile().exists()) {
			imageCaptured.getParentFile().mkdirs();
		}
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is fixed, so every capture targets the same path.
		intent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(imageCaptured));
		// Request code 1 is what the activity's result callback receives for this capture.
		activity.startActivityForResult(intent,
				1);
	}
}
