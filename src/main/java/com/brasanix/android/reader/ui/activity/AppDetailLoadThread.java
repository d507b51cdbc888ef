/*
 * Fetches app details on a background thread. It builds a user API and an app-store service around
 * the AppDetailActivity and calls findBook with the activity's appId and domainUrl, the device id
 * and the client key. It stores the result in activity.appInfo and, if that is non-null, asks the
 * activity to refresh.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.BookListApi;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.cache.DeviceInfo;

final class AppDetailLoadThread extends Thread {
    private AppDetailActivity activity;

    AppDetailLoadThread(AppDetailActivity appdetailactivity) {
        activity = appdetailactivity;
    }

    @Override
	public final void run() {
        try {
            BookService userapi = new UserApiImpl(activity);
            BookListApi book = new AppStoreService(activity);
            // This result is written to activity.appInfo from this worker thread, so readers on
            // the UI thread depend on postRefresh being called afterwards.
            activity.appInfo = book.findBook(userapi.getCount(), activity.appId, DeviceInfo.getDeviceId(), DeviceInfo.getClientKey(activity), activity.domainUrl);
            // A null result leads to no refresh request.
            if (activity.appInfo != null)
                AppDetailActivity.postRefresh(activity);
        } catch (Exception exception) {
            // Any failure is only printed. If findBook throws, the assignment never happens, so
            // appInfo keeps its earlier value.
            exception.printStackTrace();
        }
    }
}
