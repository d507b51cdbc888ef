/*
 * Redraws its gif view for every message, whatever its content; messages are handled on the Looper
 * of the thread that created this Handler.
 */
package com.brasanix.android.reader.ui.widgets;

import android.os.Handler;
import android.os.Message;

final class GifRedrawHandler extends Handler {
    private BrasaNixGifView gifView;
    
    GifRedrawHandler(BrasaNixGifView gifView) {
        this.gifView = gifView;
    }
    
    public final void handleMessage(Message msg) {
        gifView.invalidate();
    }
}
