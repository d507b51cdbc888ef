/*
 * Holds an id, a type, a handler and a MicroblogDetailActivity for FavoriteCancelThread to use.
 * Each call to run creates and starts another FavoriteCancelThread with this task, so calling run
 * twice starts two of them.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Handler;

import com.brasanix.android.reader.ui.activity.MicroblogDetailActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;

public final class MicroblogDetailTask implements ActionCallback {
    int id;
    int type;
    Handler handler;
    MicroblogDetailActivity activity;

    public MicroblogDetailTask(int id, int type, Handler handler, MicroblogDetailActivity activity) {
        this.id = id;
        this.type = type;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        new FavoriteCancelThread(this).start();
    }
}
