/*
 * Handles the clear-cache button on the settings screen. It hides the mask layer, preview image
 * and the confirm and cancel buttons through hideViews. It then deletes one file,
 * _mob_camera_icon_.jpg, from the image directory.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.ui.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class ClearCacheClickListener implements View.OnClickListener {

    private MyBrasaNixSettingsActivity settingsActivity;
    
    ClearCacheClickListener(MyBrasaNixSettingsActivity activity) {
        this.settingsActivity = activity;
    }
    
    @Override
    public final void onClick(View view) {

        List viewsList = new ArrayList();
        viewsList.add(settingsActivity.maskLayer);
        viewsList.add(settingsActivity.previewImage);
        viewsList.add(settingsActivity.confirmButton);
        viewsList.add(settingsActivity.cancelButton);
        MyBrasaNixSettingsActivity.hideViews(settingsActivity, viewsList);

        // The path is the image directory, the separator and the fixed file name; only this file
        // is removed, not the rest of the directory.
        File cacheFile = new File(ImageLoader.getImageDir() + FileUtil.SEPARATOR + "_mob_camera_icon_" + ".jpg");

        // The existence check makes a second click harmless when the file is already gone.
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
    }
}
