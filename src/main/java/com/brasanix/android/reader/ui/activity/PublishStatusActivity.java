/*
 * Screen for writing a short status, with an optional picture, and queueing it for publishing. A
 * camera or gallery picture arrives in onActivityResult, is saved as a temporary JPEG, scaled into
 * a compressed copy and shown. access$1200 marks an upload as running and starts
 * LoadPublishStatusThread, and access$500 posts a result list back to the UI thread. access$400
 * refuses to queue while publishState is STATE_UPLOADING; otherwise it stores the status in
 * UserDataStore and starts the UserPublishContentQueue service. Temporary images are removed on
 * the back key, after a successful queue and when scaling fails.
 */
package com.brasanix.android.reader.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.os.service.UserPublishContentQueue;
import com.brasanix.android.reader.ui.image.ImageLoader;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

public class PublishStatusActivity extends Activity {

    private Button backButton;
    private Button publishButton;
    private Button localImageButton;
    private Button cameraButton;
    Button confirmButton;
    Button cancelButton;
    ImageView previewImage;
    ImageView previewSmallImage;
    ImageView deleteImage;
    ProgressBar uploadProgressBar;
    TextView wordsUpperLimitText;
    EditText contentEditText;
    RelativeLayout maskLayer;

    /**
     * Within this class it only feeds the limit label, shown as the number followed by 字.
     */
    int wordLimit = 140;

    /**
     * Created along with the activity on the main thread. Runnables posted to it, including those
     * from showToast and setViewVisibility, therefore run on the UI thread even when those methods
     * are called from a worker thread.
     */
    Handler handler = new Handler();

    /**
     * These are plain instance fields used as constants. imageMode selects how onActivityResult
     * reads the picture and starts at camera.
     */
    int MODE_CAMERA = 1;
    int MODE_SELECT = 2;
    int imageMode = MODE_CAMERA;

    /**
     * publishState starts at STATE_IDLE. Within this class only STATE_UPLOADING is tested, to
     * block queueing during an upload.
     */
    int STATE_IDLE = 100;
    int STATE_UPLOADING = 101;
    int STATE_DONE = 102;

    int publishState = STATE_IDLE;

    int uploadAttempts = 0;

    String selectedImagePath = "";
    /**
     * Set in onActivityResult to the scaled copy. A null or empty value means there is no
     * compressed file to delete or show.
     */
    String compressedImagePath = "";
    /**
     * Id and URL of the uploaded image, as the upload returns them; 0 and "" when there is none.
     */
    int offset = 0;
    String authorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_publish_word);

        backButton = (Button) findViewById(R.id.backBtn);
        publishButton = (Button) findViewById(R.id.publishBtn);
        localImageButton = (Button) findViewById(R.id.localImageBtn);
        cameraButton = (Button) findViewById(R.id.cameraBtn);
        confirmButton = (Button) findViewById(R.id.confirmBtn);
        cancelButton = (Button) findViewById(R.id.cancelBtn);
        previewImage = (ImageView) findViewById(R.id.previewImage);
        previewSmallImage = (ImageView) findViewById(R.id.previewSmallImage);
        deleteImage = (ImageView) findViewById(R.id.deleteImage);
        uploadProgressBar = (ProgressBar) findViewById(R.id.uploadingProgressBar);
        maskLayer = (RelativeLayout) findViewById(R.id.maskLayer);
        contentEditText = (EditText) findViewById(R.id.contentEditText);
        wordsUpperLimitText = (TextView) findViewById(R.id.wordsUpperLimit);
        wordsUpperLimitText.setText(wordLimit + "字");

        // 设置遮罩点击事件
        maskLayer.setOnClickListener(new PublishEmptyClickListener(this));

        // 设置预览图点击事件
        previewImage.setOnClickListener(new PublishNoopClickListener(this));

        // 设置确认按钮点击事件
        confirmButton.setOnTouchListener(new PressTouchListener(confirmButton, R.drawable.lib_write_button1_n, R.drawable.lib_write_button1_h, handler, true));
        confirmButton.setOnClickListener(new PublishPostClickListener(this));

        // 设置取消按钮事件
        cancelButton.setOnTouchListener(new PressTouchListener(cancelButton, R.drawable.lib_write_button1_n, R.drawable.lib_write_button1_h, handler, true));
        cancelButton.setOnClickListener(new PublishClearImageClickListener(this));


        // 设置后退键点击事件
        backButton.setOnClickListener(new PublishCancelClickListener(this));

        backButton.setOnTouchListener(new PressTouchListener(backButton, R.drawable.lib_write_button1_n, R.drawable.lib_write_button1_h, handler, true));

        // 设置发布按钮点击事件
        publishButton.setOnClickListener(new PublishSendClickListener(this));

        publishButton.setOnTouchListener(new PressTouchListener(publishButton, R.drawable.lib_write_button1_n, R.drawable.lib_write_button1_h, handler, true));

        // 设置编辑框监听
        contentEditText.addTextChangedListener(new PublishTextWatcher(this));

        localImageButton.setOnClickListener(new PublishLocalImageClickListener(this));

        localImageButton.setOnTouchListener(new PressTouchListener(localImageButton, R.drawable.lib_write_button3_n, R.drawable.lib_write_button3_h, handler, true));

        cameraButton.setOnClickListener(new PublishCameraClickListener(this));

        cameraButton.setOnTouchListener(new PressTouchListener(cameraButton, R.drawable.lib_write_button2_n, R.drawable.lib_write_button2_h, handler, true));

        deleteImage.setOnClickListener(new ResetPublishClickListener(this));
    }

    /**
     * Removes the two fixed-name originals from the image directory, plus the compressed copy when
     * one is recorded. Missing files are skipped, and delete results are not checked.
     */
    final void deleteTempImages() {
        // 清除打开相机、选择图片留下的原始图
        File cameraImage = new File(ImageLoader.getImageDir() + FileUtil.SEPARATOR + "_mob_camera_image_.jpg");

        File selectImage = new File(ImageLoader.getImageDir() + FileUtil.SEPARATOR + "_mob_select_image_.jpg");

        if (cameraImage.exists()) {
            cameraImage.delete();
        }

        if (selectImage.exists()) {
            selectImage.delete();
        }

        if (compressedImagePath != null && !"".equals(compressedImagePath)) {
            File compressImage = new File(compressedImagePath);

            if (compressImage.exists()) {
                compressImage.delete();
            }
        }
    }

    /**
     * Posts instead of showing directly, so background threads can call it.
     */
    final void showToast(int resId) {
        handler.post(new ShowPublishToastRunnable(this, resId));
    }

    /**
     * Like showToast, the change is posted to the UI thread.
     */
    final void setViewVisibility(View target, int visibility) {
        handler.post(new SetViewVisibilityRunnable(this, target, visibility));
    }

    /**
     * Builds the queued status: the text goes into title4, the image id into offset and the image
     * URL into authorName of a ReadItem.
     */
    static void access$400(PublishStatusActivity activity, String content, int imageId, String imageUrl) {
        // While an image upload is running, queueing is refused and only a toast is shown.
        if (activity.publishState == activity.STATE_UPLOADING) {
            activity.showToast(R.string.lib_image_uploading);
        } else {
            // The count from UserApiImpl is stored as the item's type, and the order is fixed at
            // 1.
            int userId = new UserApiImpl(activity).getCount();
            UserDataStore publishDao = UserDataStore.getInstance(activity);
            ReadItem publishContent = new ReadItem();
            publishContent.setType(userId);
            publishContent.setTitle4(content);
            publishContent.setOrder(1);
            publishContent.setOffset(imageId);
            publishContent.setAuthorName(imageUrl);
            // On success, the queue service is started, the temp images are deleted and the screen
            // closes. On failure, only the failure toast appears and the typed text stays for
            // another try.
            boolean added = publishDao.addStatusInQueue(publishContent);
            int messageId;
            if (added) {
                activity.startService(new Intent(activity, UserPublishContentQueue.class));
                messageId = R.string.lib_status_in_queue;
            } else {
                messageId = R.string.lib_pub_failed;
            }
            activity.showToast(messageId);
            if (added) {
                activity.deleteTempImages();
                activity.finish();
            }
        }
    }

    /**
     * Hands the list to an UploadResultRunnable posted to the UI thread.
     */
    static void access$500(PublishStatusActivity activity, List list) {
        activity.handler.post(new UploadResultRunnable(activity, list));
    }

    /**
     * Starts an image upload. publishState is set before the thread starts, so access$400 already
     * sees STATE_UPLOADING. The progress bar and small preview are shown and the delete icon
     * hidden, each posted to the UI thread, and then LoadPublishStatusThread is started.
     */
    static void access$1200(PublishStatusActivity activity) {
        activity.publishState = activity.STATE_UPLOADING;
        activity.setViewVisibility(activity.uploadProgressBar, View.VISIBLE);
        activity.setViewVisibility(activity.previewSmallImage, View.VISIBLE);
        activity.setViewVisibility(activity.deleteImage, View.GONE);
        activity.handler.post(new SetPublishImageWaitingRunnable(activity));
        new LoadPublishStatusThread(activity).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String imagePath = "";

        // Camera mode uses the fixed camera file. If that file does not exist, the bitmap in the
        // result extras under "data" is saved there instead.
        if (imageMode == MODE_CAMERA) {
            imagePath = ImageLoader.getImageDir() + FileUtil.SEPARATOR + "_mob_camera_image_.jpg";
            if (!new File(imagePath).exists()) {
                // 从回调中读取截图
                if (data != null && data.getExtras() != null) {
                    Bitmap bitme = data.getExtras().get("data") == null ? null : (Bitmap) data.getExtras().get("data");
                    boolean res = FileUtil.saveBitmap(bitme, Bitmap.CompressFormat.JPEG, "_mob_camera_image_.jpg", ImageLoader.getImageDir());

                    // A failed save, like missing extras, ends with the invalid-image toast and no
                    // preview.
                    if (!res) {
                        showToast(R.string.lib_invalid_image_type);
                        return;
                    } else {
                        if (bitme != null) {
                            // The bitmap is recycled once written, since only the file on disk is
                            // used afterwards.
                            bitme.recycle();
                            bitme = null;
                        }
                    }
                } else {
                    showToast(R.string.lib_invalid_image_type);
                    return;
                }
            }
        } else if (imageMode == MODE_SELECT) {
            // Gallery mode: a cancelled pick returns with no change. Otherwise the chosen image is
            // read through the ContentResolver, decoded and re-saved under the fixed select name,
            // so both modes leave a JPEG at imagePath.
            if (resultCode != RESULT_OK) {
                return;
            }

            // Get the Uri from the image that the user selected
            Uri uri = data.getData();

            // Create an InputStream from the Uri
            ContentResolver cr = getContentResolver();
            InputStream is = null;

            // A URI that cannot be opened gives the invalid-image toast.
            try {
                is = cr.openInputStream(uri);
            } catch (FileNotFoundException e1) {
                showToast(R.string.lib_invalid_image_type);
                return;
            }

            Bitmap b = BitmapFactory.decodeStream(is);
            imagePath = ImageLoader.getImageDir() + FileUtil.SEPARATOR + "_mob_select_image_.jpg";
            boolean res = FileUtil.saveBitmap(b, Bitmap.CompressFormat.JPEG, "_mob_select_image_.jpg", ImageLoader.getImageDir());

            // 保存失败
            if (!res) {
                showToast(R.string.lib_invalid_image_type);
                return;
            } else {
                if (b != null) {
                    b.recycle();
                    b = null;
                }
            }
        }

        // 生成缩略图
        compressedImagePath = ImageLoader.saveScaledBitmap(
                imagePath,
                480,
                70,
                "_mob_status_compress_image.jpg",
                3);

        // A null or empty path means scaling produced nothing, so the originals are cleaned up
        // instead of shown. Otherwise the preview is shown on the UI thread.
        if (compressedImagePath == null || "".equals(compressedImagePath)) {
            deleteTempImages();
        } else {
            handler.post(new ShowPublishImageRunnable(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key deletes the temp images, and the default key handling still runs
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteTempImages();
        }

        return super.onKeyDown(keyCode, event);
    }
}
