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
     * Recycles the preview overlay views before deleting the camera image file and the temp
     * images.
     */
    @Override
    public final void run() {
        List list = new ArrayList();
        list.add(host.activity.maskLayer);
        list.add(host.activity.previewImage);
        list.add(host.activity.confirmButton);
        list.add(host.activity.cancelButton);
        host.activity.recycleViews(list);
        File file = new File(ImageLoader.getCachePath() + FileUtil.SEPARATOR + "_mob_camera_image_.jpg");
        if (file.exists()) {
            file.delete();
        }
        host.activity.deleteTempImages();
    }
}
