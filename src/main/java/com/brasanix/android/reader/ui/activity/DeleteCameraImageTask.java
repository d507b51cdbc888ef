/*
 * Runnable built with a PublishPostClickListener that works on that listener's
 * PublishStatusActivity. It passes four of the activity's views to access$500, removes the camera
 * image file from the ImageLoader image directory, and then calls access$1200.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.ui.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class DeleteCameraImageTask implements Runnable {

    private PublishPostClickListener host;

    DeleteCameraImageTask(PublishPostClickListener host) {
        this.host = host;
    }

    /**
     * Hides the preview overlay views and deletes the camera image file, then starts the upload of
     * the scaled image.
     */
    @Override
    public final void run() {
        List list = new ArrayList();
        list.add(host.activity.maskLayer);
        list.add(host.activity.previewImage);
        list.add(host.activity.confirmButton);
        list.add(host.activity.cancelButton);
        // The four views go in a single list, in the order mask, preview, confirm and cancel.
        PublishStatusActivity.access$500(host.activity, list);
        File file = new File(ImageLoader.getImageDir() + FileUtil.SEPARATOR + "_mob_camera_image_.jpg");
        // A missing file is skipped. The boolean result of delete is ignored, so access$1200 runs
        // whether or not the file was removed.
        if (file.exists()) {
            file.delete();
        }
        PublishStatusActivity.access$1200(host.activity);
    }
}
