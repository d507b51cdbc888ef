package com.brasanix.android.reader.ui.image;

import android.os.Handler;

import com.brasanix.android.reader.download.ActionRepositoryImpl;
import com.brasanix.android.reader.resource.GifResourceMap;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.widgets.DecodeMode;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Plays a received action's animation on the activity's bounce view and runs the given action
 * once it ends. The animation is the one of the magic action with the item's action id. Only one
 * animation plays at a time: loading stays true until the message box that follows is closed.
 */
public final class CoverLoader {

    /**
     * Static, so the busy check covers every CoverLoader and every activity, not only this
     * instance.
     */
    public static boolean loading = false;

    BaseActivity activity;
    private Handler handler;

    public CoverLoader(BaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * A null item does nothing. An animation that is neither bundled nor downloaded yet is
     * skipped, and the action runs at once.
     */
    public final void loadCover(ChapterSummary item, ActionCallback action) {
        if (item == null) {
            return;
        }
        // While busy, only a toast is posted. The action is dropped, not queued.
        if (loading) {
            this.handler.post(new BusyToastTask(this));
            return;
        }
        // No magic item for the action id leaves source null, and the action then runs at once
        // below.
        ChapterSummary magicItem = new ActionRepositoryImpl(this.activity).getItem(this.activity, item.getActionId());
        String source = magicItem == null ? null : magicItem.getSource();
        GifResourceMap.getInstance();
        HashMap gifMap = GifResourceMap.getGifMap();
        // Set before either a resource or a stream is given to the view.
        this.activity.bounceGifView.setDecodeMode(DecodeMode.COVER);
        // A bundled animation wins over a downloaded file with the same source.
        if (source != null && gifMap.containsKey(source)) {
            this.activity.bounceGifView.setGifResource((Integer) gifMap.get(source));
            this.handler.post(new ShowDetailViewTask(this, action));
            return;
        }
        // A null path means the animation is not downloaded.
        String path = source == null ? null : ImageLoader.getCachedPath(source);
        if (path != null) {
            // If the file was deleted after its path was found, this falls through and the action
            // runs at once.
            try {
                this.activity.bounceGifView.setGifStream(new FileInputStream(path));
                this.handler.post(new ShowRatingViewTask(this, action));
                return;
            } catch (FileNotFoundException e) {
            }
        }
        action.run();
    }
}
