/*
 * Grid adapter for a photo-picker dialog. Each item is a map whose first entry's key names the
 * photo and whose value is a drawable resource id. getView sets that resource as the cell's image
 * background and attaches a PhotoTouchListener that carries this adapter and the key. The context,
 * avatar action and dialog fields are package-visible so that such same-package listeners can
 * reach them.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.adapter.BaseGridAdapter;
import com.brasanix.android.reader.ui.actions.AvatarAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Grid of selectable user photos shown inside a dialog. */

public final class PhotoGridAdapter extends BaseGridAdapter {

    private ImageView photoImage;
    private List items;
    private int itemLayout;
    private LayoutInflater inflater3;
    Context context;
    AvatarAction listener;
    Dialog dialog;

    @SuppressWarnings("unchecked")
    public PhotoGridAdapter(Context context, List items, String[] keys,
            int[] viewIds, AvatarAction listener, Dialog dialog) {
        super(context, items, R.layout.dialog_user_photo_grid_item, keys,
                viewIds);
        this.items = items;
        this.itemLayout = R.layout.dialog_user_photo_grid_item;
        this.inflater3 = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final int getCount() {
        // The count comes from the list kept here, which is the same list handed to the base
        // class.
        return this.items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The key comes from whichever entry the HashMap iterator yields first, so each map should
        // hold a single entry. An empty map yields the empty string as the key.
        Map.Entry firstEntry = null;
        HashMap photoMap = (HashMap) this.items.get(position);
        Iterator entries = photoMap.entrySet().iterator();
        if (entries.hasNext())
            firstEntry = (Map.Entry) entries.next();
        String currentKey;
        if (firstEntry == null)
            currentKey = "";
        else
            currentKey = (String) firstEntry.getKey();

        Integer photoRes = (Integer) photoMap.get(currentKey);
        // convertView is ignored. A new cell is inflated on every call, and photoImage is
        // overwritten with that cell's image view.
        View gridCell = this.inflater3.inflate(this.itemLayout, null);
        this.photoImage = (ImageView) gridCell.findViewById(R.id.userPhotoImage);
        this.photoImage.setBackgroundResource(photoRes);
        gridCell.setOnTouchListener(new PhotoTouchListener(this, currentKey));
        return gridCell;
    }
}
