/*
 * Clears the attached image: passes the mask, preview, confirm and cancel views to access$500 as
 * one list, resets publishState to STATE_IDLE and deletes the captured camera file.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.ui.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class PublishClearImageClickListener implements View.OnClickListener {

	private PublishStatusActivity activity;

	PublishClearImageClickListener(PublishStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<View> hideViewList = new ArrayList<View>();
		hideViewList.add(activity.maskLayer);
		hideViewList.add(activity.previewImage);
		hideViewList.add(activity.confirmButton);
		hideViewList.add(activity.cancelButton);
		PublishStatusActivity.access$500(activity, hideViewList);
		activity.publishState = activity.STATE_IDLE;
		// This is the same fixed path PublishCameraClickListener gives the camera, so the photo it
		// produced is removed.
		File file = new File(
				ImageLoader.getImageDir() + FileUtil.SEPARATOR
						+ "_mob_camera_image_.jpg");
		// The exists check makes a clear with no file a no-op.
		if (file.exists()) {
			file.delete();
		}
	}
}
