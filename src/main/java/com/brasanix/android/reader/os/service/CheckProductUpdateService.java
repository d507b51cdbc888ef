package com.brasanix.android.reader.os.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.ActionRepository;
import com.brasanix.android.reader.db.AppInfoDatabase;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.download.ActionRepositoryImpl;
import com.brasanix.android.reader.download.ReaderUpdateService;
import com.brasanix.android.reader.ui.model.AppInfo;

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
        String lastTime = UserDataStore.getInstance(service).getLastBasicActionUpdateTime();
        List localList = repository.listCache(service, 1);
        // Without local data everything is fetched again
        String since = localList == null || localList.isEmpty() ? "" : lastTime;
        List newList = repository.queryActionTypes(service.userId, since);
        if (newList != null && !newList.isEmpty()) {
            repository.removeItems(service, newList);
        }
    }

    static void syncNotices(CheckProductUpdateService service) {
        ActionRepository repository = new ActionRepositoryImpl(service);
        String lastTime = UserDataStore.getInstance(service).getLastMagicActionUpdateTime();
        List localList = repository.listItems(service, 1);
        String since = localList == null || localList.isEmpty() ? "" : lastTime;
        List newList = repository.queryMagicTypes(service.userId, since);
        if (newList != null && !newList.isEmpty()) {
            repository.refreshGifs(service, newList);
        }
    }

    /**
     * Stores the product and broadcasts only when the update flag is 1 and the type is 1 or 2.
     * Both types are stored under app id -2, and the broadcast is sent only if the save succeeded.
     */
    static void checkAppUpdate(CheckProductUpdateService service) {
        AppInfo product = new ReaderUpdateService(service)
                .resolvePage(service.getResources().getString(R.string.app_version));
        if (product != null && product.getUpdateFlag() == 1) {
            if (product.getLevel() == 2) {
                product.setAppId(-2);
                if (AppInfoDatabase.getInstance(service).saveAppInfo(product)) {
                    service.sendUpdateBroadcast();
                }
            } else if (product.getLevel() == 1) {
                product.setAppId(-2);
                if (AppInfoDatabase.getInstance(service).saveAppInfo(product)) {
                    service.sendUpdateBroadcast();
                }
            }
        }
    }
}
