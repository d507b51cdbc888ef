package com.brasanix.android.reader.os.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.ActionRepository;
import com.brasanix.android.reader.db.ProductUpdateStore;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.download.ActionRepositoryImpl;
import com.brasanix.android.reader.download.ProductUpdateServiceImpl;
import com.brasanix.android.reader.ui.model.ProductInfo;

import java.util.List;

/**
 * 检测更新服务
 *
 */
public class CheckProductUpdateService extends Service {

    public static String updateAction = "com.brasanix.reader.service.updateapp";

    int userId;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        new CheckProductUpdateThread(this).start();
    }

    final void sendUpdateBroadcast() {
        Intent intent = new Intent(updateAction);
        sendBroadcast(intent);
    }

    /**
     * Fetches actions newer than the stored time and saves any that arrive.
     */
    static void syncActions(CheckProductUpdateService service) {
        ActionRepository repository = new ActionRepositoryImpl(service);
        String lastTime = UserDataStore.getInstance(service).getLastActionTime();
        List localList = repository.loadLocalActions(service, 1);
        // Without local data everything is fetched again
        String since = localList == null || localList.isEmpty() ? "" : lastTime;
        List newList = repository.fetchActions(service.userId, since);
        if (newList != null && !newList.isEmpty()) {
            repository.saveActions(service, newList);
        }
    }

    static void syncNotices(CheckProductUpdateService service) {
        ActionRepository repository = new ActionRepositoryImpl(service);
        String lastTime = UserDataStore.getInstance(service).getLastNoticeTime();
        List localList = repository.loadLocalNotices(service, 1);
        String since = localList == null || localList.isEmpty() ? "" : lastTime;
        List newList = repository.fetchNotices(service.userId, since);
        if (newList != null && !newList.isEmpty()) {
            repository.saveNotices(service, newList);
        }
    }

    /**
     * Stores the product and broadcasts only when the update flag is 1 and the type is 1 or 2.
     * Both types set state -2, and the broadcast is sent only if the save succeeded.
     */
    static void checkAppUpdate(CheckProductUpdateService service) {
        ProductInfo product = new ProductUpdateServiceImpl(service)
                .checkUpdate(service.getResources().getString(R.string.app_version));
        if (product != null && product.getUpdateFlag() == 1) {
            if (product.getUpdateType() == 2) {
                product.setUpdateState(-2);
                if (ProductUpdateStore.getInstance(service).saveProduct(product)) {
                    service.sendUpdateBroadcast();
                }
            } else if (product.getUpdateType() == 1) {
                product.setUpdateState(-2);
                if (ProductUpdateStore.getInstance(service).saveProduct(product)) {
                    service.sendUpdateBroadcast();
                }
            }
        }
    }
}
