/*
 * Uploads the cropped avatar image off the UI thread and reports the outcome back through the
 * settings activity and its handler.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.model.ReaderSettings;

final class AvatarUploadThread extends Thread {

    final MyBrasaNixSettingsActivity activity;

    AvatarUploadThread(MyBrasaNixSettingsActivity activity1) {
        super();
        activity = activity1;
    }

    /**
     * Announces the upload, then sends activity.croppedImagePath through UserApiImpl. A null or
     * empty error message counts as success: the returned avatar URL goes into userInfo and the
     * blurred-background refresh is posted. Otherwise a toast runnable carrying the result is
     * posted.
     */
    public final void run() {
        MyBrasaNixSettingsActivity
                .postMessage(activity, R.string.lib_image_uploading);
        BookService bookService = new UserApiImpl(activity);

        ReaderSettings paramPage = bookService.loadChapterByName(bookService.getCount(),
                activity.croppedImagePath);
        if ( paramPage.getErrorMessage() == null || ("".equals( paramPage.getErrorMessage()))) {
        	activity.userInfo.setAvatarUrl(paramPage.getAvatarUrl());
            MyBrasaNixSettingsActivity
                    .postMessage(activity, R.string.lib_upload_succ);
			activity.handler.post(new SetBlurBackgroundRunnable(this));
        } else {
            activity.handler
                    .post(new ShowToastRunnable(this, paramPage));
        }
    }

}
