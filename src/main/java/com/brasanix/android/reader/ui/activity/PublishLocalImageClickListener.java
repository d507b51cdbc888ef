package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.ui.image.ImageLoader;

import java.io.File;

/**
 * Opens the gallery to pick an image; onActivityResult copies it into a fixed file under the image
 * directory.
 */
final class PublishLocalImageClickListener implements View.OnClickListener {
	private PublishStatusActivity activity;

	PublishLocalImageClickListener(PublishStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The mode is set before launching, so the result handler reads a gallery pick.
		activity.imageMode = activity.MODE_SELECT;
		// Only the folder is ensured here. The file at this fixed name is written by the result
		// handler, so each pick overwrites the last.
		File imageSelected = new File(ImageLoader.getImageDir() + FileUtil.SEPARATOR + "_mob_select_image_.jpg");
		if (!imageSelected.getParentFile().exists()) {
			imageSelected.getParentFile().mkdirs();
		}
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Request code 1 is the one onActivityResult must match to treat the result as a gallery
		// pick.
		activity.startActivityForResult(intent, 1);
	}
}
