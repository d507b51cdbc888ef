/*
 * Maps GIF file names to raw resource ids. The map is filled once by the private constructor on
 * the first getInstance call, and getGifMap returns the live static map, which is empty before
 * that call.
 */
package com.brasanix.android.reader.resource;

import com.brasanix.android.reader.R;

import java.util.HashMap;

public final class GifResourceMap {
	
	private static GifResourceMap instance = null;
    
    private static HashMap gifMap = new HashMap();
    
    /**
     * Eleven entries, g29 and g31 to g40, keyed with the .gif extension; any other name gets null
     * from the map.
     */
    private GifResourceMap(){
        //Gif
    	gifMap.put("g29.gif", R.raw.g29);    	   	
    	gifMap.put("g31.gif", R.raw.g31);
        gifMap.put("g32.gif", R.raw.g32);
        gifMap.put("g33.gif", R.raw.g33);
        gifMap.put("g34.gif", R.raw.g34);
        gifMap.put("g35.gif", R.raw.g35);
        gifMap.put("g36.gif", R.raw.g36);
        gifMap.put("g37.gif", R.raw.g37);
        gifMap.put("g38.gif", R.raw.g38);
        gifMap.put("g39.gif", R.raw.g39);
        gifMap.put("g40.gif", R.raw.g40);
    }

    public static GifResourceMap getInstance() {
    	if (instance == null) {
			instance = new GifResourceMap();
		}
		return instance;
    }

    public static HashMap getGifMap() {
        return gifMap;
    }
}
