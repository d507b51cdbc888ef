/*
 * Fills the login screen's user-name field with a drop-down of known account names and wires its
 * focus and click listeners. When run, it fetches BookFile entries either from local storage via
 * listAll or by a device lookup via searchBooks. It copies each entry's title into a String array
 * and builds an ArrayAdapter from it. It touches the activity only when at least one entry came
 * back.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.ArrayAdapter;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.ui.model.BookFile;

import java.util.List;

final class AccountSuggestionLoader implements Runnable {

    final LoginRegActivity activity;

    /**
     * Chooses the source: true reads the locally stored list, false queries by the device's IMSI,
     * IMEI and device id.
     */
    private final boolean localActivity;

    AccountSuggestionLoader(LoginRegActivity activity, boolean localActivity) {
        this.activity = activity;
        this.localActivity = localActivity;
    }

    @Override
    public final void run() {
        BookService userApi = new UserApiImpl(activity);
        final List list;
        if (localActivity) {
            list = userApi.listAll();
        } else {
            list = userApi.searchBooks(
                    DeviceInfo.getImsi(activity),
                    DeviceInfo.getImei(activity),
                    DeviceInfo.getDeviceId());
        }
        // With an empty result the field keeps its previous adapter and listeners, so no
        // suggestions appear.
        if (list.size() > 0) {
            String[] account = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // Each BookFile's title becomes one suggestion, so three entries give a three-item
                // array in the same order.
                BookFile chapterInfo = (BookFile) list.get(i);
                account[i] = chapterInfo.getTitle();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                    android.R.layout.simple_dropdown_item_1line,
                    account);
            activity.userNameField.setAdapter(adapter);
            // A threshold of 0 is set so suggestions are not held back waiting for typed
            // characters.
            activity.userNameField.setThreshold(0);
            activity.userNameField.setOnFocusChangeListener(new AccountInputFocusListener(this));
            activity.userNameField.setOnClickListener(new AccountDropDownClickListener(this));
        }
    }
}
