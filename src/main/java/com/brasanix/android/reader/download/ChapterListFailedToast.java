package com.brasanix.android.reader.download;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user, on the main thread, that a book download got no chapter list.
 */
final class ChapterListFailedToast implements Runnable {
    private final Context context;

    ChapterListFailedToast(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(context, "获取全书目录失败，暂时无法下载，请稍后再试！", 2000).show();
    }
}
