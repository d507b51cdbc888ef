package com.brasanix.android.reader.ui.image;

/**
 * Callback interface to notify about the progress of a GIF decode
 */
public interface GifDecodeListener {
    
    /**
     * Called when a frame has been decoded or decoding has ended
     * 
     * @param status Was the decode successful?
     * @param framenumber The number of frames decoded so far,
     *        or -1 when decoding has ended.
     */
    void onFrameDecoded(boolean status, int framenumber);
    
}
