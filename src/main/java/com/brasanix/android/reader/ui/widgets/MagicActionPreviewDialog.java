/*
 * Previews an effect item as an animated gif in a dialog. On create it refreshes the item's
 * description and source from ActionRepositoryImpl, then picks a gif source. A bundled resource is
 * used when the source name is in GifResourceMap, otherwise a locally cached file. With neither,
 * it starts one download and shows nothing this time.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.ActionRepositoryImpl;
import com.brasanix.android.reader.resource.GifResourceMap;
import com.brasanix.android.reader.ui.image.ImageLoader;
import com.brasanix.android.reader.ui.model.ChapterSummary;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * 特效预览用的对话框
 */
public final class MagicActionPreviewDialog extends Dialog {
    private Context context;
    private ChapterSummary magicItem;
    
    // 已经发起过下载的资源，避免重复下载
    private static HashMap pendingDownloads = new HashMap();

    public MagicActionPreviewDialog(Context context,
            ChapterSummary magicItem) {
        super(context);
        this.context = context;
        this.magicItem = magicItem;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_magic_action_preview);
        
        // 表情内容容器
        final BrasaNixGifView bounceImageView = (BrasaNixGifView) findViewById(R.id.bounceImageView);
        
        if (magicItem != null) {
            setTitle(magicItem.getAuthor());
            
            HashMap GifMap = GifResourceMap.getInstance().getGifMap();

            final ActionRepositoryImpl apiImpl = new ActionRepositoryImpl(getContext());
            
            // The refreshed item's description and source overwrite those of the passed item, so
            // the steps below use the refreshed values.
            ChapterSummary refreshedItem = apiImpl.getItem(getContext(),
                    magicItem.getCurrentPage());

            magicItem.setDescription(refreshedItem.getDescription());
            magicItem.setSource(refreshedItem.getSource());

            String assetName = magicItem.getSource();
            
            if (assetName != null) {
                if (!GifMap.containsKey(assetName)) {
                    String realFileName = ImageLoader.getCachedPath(assetName);
                    if (realFileName != null) {
                        FileInputStream fis;
                        try {
                            fis = new FileInputStream(realFileName);
                            bounceImageView.setDecodeMode(DecodeMode.COVER);
                            bounceImageView.setGifStream(fis);
                            bounceImageView.useFixedSize();
                            bounceImageView.setCallback(new DialogCloseCallback2(this));
                            bounceImageView.play();
                            bounceImageView.pause();
                        } catch (FileNotFoundException e) {
                            // If the cached path no longer opens, only a log entry is written and
                            // the view is left without content.
                            Log.e("file lost", "File not existed.");
                        }
                    } else if (!pendingDownloads.containsKey(magicItem.getDescription() + assetName)) {
                        pendingDownloads.put(magicItem.getDescription() + assetName, true);
                        ImageLoader.downloadFile(magicItem.getDescription() + assetName, "320x480", context);
                    }
                } else {
                    // The map value is cast to an Integer resource id, so each value in GifMap
                    // must be an Integer.
                    bounceImageView.setDecodeMode(DecodeMode.COVER);
                    bounceImageView.setGifResource((Integer) GifMap.get(assetName));
                    bounceImageView.useFixedSize();
                    bounceImageView.setCallback(new DialogCloseCallback(this));
                    bounceImageView.play();
                    bounceImageView.pause();
                }
            }
        }
    }
}
