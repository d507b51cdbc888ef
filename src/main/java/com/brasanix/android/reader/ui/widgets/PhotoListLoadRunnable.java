/*
 * Runnable that fills a UserPhotoDialog's grid with emoticon entries. It uses the mobile map for
 * mode 1 and the face map for any other value, and installs a new PhotoGridAdapter each time it
 * runs.
 */
package com.brasanix.android.reader.ui.widgets;

import com.brasanix.android.reader.resource.EmoticonResourceMap;
import com.brasanix.android.reader.ui.widgets.popup.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PhotoListLoadRunnable implements Runnable {

	private UserPhotoDialog dialog;
	private final int mode;
	
	PhotoListLoadRunnable(UserPhotoDialog dialog, int mode) {
		this.dialog = dialog;
		this.mode = mode;
	}
	
	@Override
	public final void run() {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		Map<String, Integer> photos;
		
		if (mode == 1) {
			photos = EmoticonResourceMap.getInstance().getMobileMap();
		} else {
			photos = EmoticonResourceMap.getInstance().getFaceMap();
		}
		
		for (Map.Entry<String, Integer> emo : photos.entrySet()) {
			Map<String, Object> map = new HashMap<String, Object>();
			
			// Each entry becomes a one-entry map from its key to its integer value, and the list
			// follows the source map's iteration order.
			map.put((String) emo.getKey(), emo.getValue());
			listItems.add(map);
		}
		
		PhotoGridAdapter adapter = new PhotoGridAdapter(dialog.context, listItems, new String[0], new int[0], dialog.callback, dialog);
		
		// Changes the grid view, so this must run on the UI thread.
		dialog.gridView.setAdapter(adapter);
	}

}
