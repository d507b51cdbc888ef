/*
 * Posts four of the settings screen's views to postResultList. It then deletes the cached camera
 * icon file in the image directory, if one exists. Last, it starts an AvatarUploadThread for the
 * activity.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.ui.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class SettingsCacheCleaner
	implements Runnable {

	private RefreshPostClickListener settings;

	SettingsCacheCleaner(RefreshPostClickListener settings) {
		this.settings = settings;
	}

	public final void run() {
		List views = new ArrayList();
		views.add(settings.activity.maskLayer);
		views.add(settings.activity.previewImage);
		views.add(settings.activity.confirmButton);
		views.add(settings.activity.cancelButton);
		MyBrasaNixSettingsActivity.postResultList(settings.activity, views);
		String imageDir = ImageLoader.getImageDir();
		// The path is the image directory, the file separator and a fixed file name.
		File file = new File(new StringBuilder(String.valueOf(imageDir)).append(FileUtil.SEPARATOR).append("_mob_camera_icon_.jpg").toString());
		// Only an existing file is deleted; the boolean result of delete is not checked.
		if (file.exists())
			file.delete();
		MyBrasaNixSettingsActivity activity = settings.activity;
		// The upload starts only after the icon file has been removed.
		new AvatarUploadThread(activity).start();
	}
}
