/*
 * Adapts MyFriendsActivity to ToggleCallback by turning callbacks into handler messages and field
 * writes. A page toggle sends message 4, then message 5 with an empty list, then starts a
 * MyFriendsSearchThread for the given direction and page. An empty result sends message 10.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import com.brasanix.android.reader.ui.callback.ToggleCallback;

import java.util.ArrayList;

public final class MyFriendsCallback implements ToggleCallback {
    final MyFriendsActivity activity;
    
    public MyFriendsCallback(MyFriendsActivity activity) {
        this.activity = activity;
    }

    public final void onDataEmpty() {
        activity.handler.sendEmptyMessage(10);
    }

    @Override
    public final void onToggle(int direction, int currentPage, boolean perform) {
        activity.handler.sendEmptyMessage(4);
        Message msg = activity.handler.obtainMessage(
                5, new ArrayList());
        activity.handler.sendMessage(msg);
        new MyFriendsSearchThread(this, 
                direction, currentPage).start();
    }

    public final void setKeyword(String keyword) {
        activity.keyword = keyword;
    }

    /**
     * The loading flag is written to the activity's searchByName field.
     */
    public final void setLoading(boolean isLoading) {
        activity.searchByName = isLoading;
    }
}
