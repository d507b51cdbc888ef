/*
 * Feeds a friend picker grid whose items are single-entry maps holding one ReaderSettings per
 * friend, and shows each friend's photo, name and a selection icon. The selection lives in the
 * dialog's selected list; the static helpers add to it, check it and remove from it, using
 * getPageWidth() as the friend's id. View changes from touches are posted through the shared
 * handler instead of being applied inside the touch callback. Photos are loaded by photo id, with
 * a gender-based placeholder while none is available, and fetch-more items become loadMore rows.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.adapter.BaseGridAdapter;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.image.ImageLoader2;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.FriendsSelectorDialog;
import com.brasanix.android.reader.ui.widgets.holders.ImageTextHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FriendsSelectorAdapter extends BaseGridAdapter
{

    public FriendsSelectorAdapter(Context context, GridView grid,
            List items, String from[], int attrs[],
            ToggleCallback cb, FriendsSelectorDialog selection, Handler handler)
    {
        super(context, items, R.layout.dialog_friends_selector_grid_item, from, attrs);
        this.items = items;
        itemLayout = R.layout.dialog_friends_selector_grid_item;
        inflater = LayoutInflater.from(context);
        this.context = context;
        loader = cb;
        this.selection = selection;
        this.handler = handler;
        this.grid = grid;
        imageLoader = new ImageLoader2(context);
    }

    // Helpers used by the row touch listeners
    static void postPhotoUpdate(final FriendsSelectorAdapter adapter, final ImageView view)
    {
        // Posting queues the ShowViewRunnable on the handler's thread, so it runs after the
        // current touch callback has returned.
        adapter.handler.post(new ShowViewRunnable(adapter, view));
    }

    static void addFriend(final FriendsSelectorAdapter adapter, final ReaderSettings friend)
    {
        // Adding a friend whose id is already in the selection leaves the list unchanged, so
        // repeated adds through this method never create a second entry.
        if(!adapter.containsFriend(friend.getPageWidth())) {
            adapter.selection.selected.add(friend);
        }
    }

    private boolean containsFriend(final int id)
    {
        // Linear scan that stops at the first entry with a matching id; an empty selection returns
        // false.
        boolean contains = false;
        ReaderSettings hb;
        for(Iterator<ReaderSettings> iterator = selection.selected.iterator(); iterator.hasNext();)
        {
            hb = iterator.next();
            if(hb.getPageWidth() != id)
                continue;
            contains = true;
            break;
        }

        return contains;
    }

    static boolean hasFriend(final FriendsSelectorAdapter adapter, final int id)
    {
        return adapter.containsFriend(id);
    }

    static void removeFriend(final FriendsSelectorAdapter adapter, final int id)
    {
        // Only the first entry with the id is removed, and the loop breaks right away, so the
        // index shift caused by the removal never matters; if no entry matches, nothing changes.
        for(int index = 0; index < adapter.selection.selected.size(); index++)
        {
            if(((ReaderSettings)adapter.selection.selected.get(index)).getPageWidth() == id) {
                adapter.selection.selected.remove(index);
                break;
            }
        }
    }

    /**
     * Posts a HideViewRunnable to the handler, the undo counterpart of postPhotoUpdate.
     */
    static void postPhotoReset(final FriendsSelectorAdapter adapter, final ImageView view)
    {
        adapter.handler.post(new HideViewRunnable(adapter, view));
    }

    /**
     * Only swaps the list that getCount and getView read; nothing here tells the grid to redraw.
     */
    public final void setItems(final List friends)
    {
        items = friends;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final View getView(final int position, final View convertView, final ViewGroup parent)
    {
        View row = null;
        // Each item must be a HashMap whose first entry's key finds the ReaderSettings; with more
        // than one entry, the map's iteration order decides which key is used.
        HashMap hashmap = (HashMap)items.get(position);
        Iterator iterator1 = hashmap.entrySet().iterator();
        String s = iterator1.hasNext() ? (String)((Map.Entry)iterator1.next()).getKey() : null;
        ReaderSettings hb = (ReaderSettings)hashmap.get(s);
        if(!hb.isFetchMore()) {
            row = convertView;
            ImageTextHolder holder;
            int defaultBackground = R.drawable.male;
            if(row == null) {
                row = inflater.inflate(itemLayout, null);
                holder = new ImageTextHolder();
                row.setTag(holder);
                holder.setFirstImage((ImageView)row.findViewById(R.id.userPhotoImage));
                holder.setSecondImage((ImageView)row.findViewById(R.id.selectIcon));
                holder.setText((TextView)row.findViewById(R.id.userName));
            } else {
                holder = (ImageTextHolder)convertView.getTag();
            }
            // A recycled view without an ImageTextHolder tag, such as a loadMore row, is replaced
            // by a freshly inflated cell.
            if(holder == null) {
                row = inflater.inflate(itemLayout, null);
                holder = new ImageTextHolder();
                row.setTag(holder);
                holder.setFirstImage((ImageView)row.findViewById(R.id.userPhotoImage));
                holder.setSecondImage((ImageView)row.findViewById(R.id.selectIcon));
                holder.setText((TextView)row.findViewById(R.id.userName));
            }
            // The photo view is retagged on every bind with the same photo-id string that is used
            // as the load key below.
            holder.getFirstImage().setTag((new StringBuilder(String.valueOf(hb.getPhotoId()))).toString());
            // A gender equal to the fixed literal picks the female placeholder, and any other
            // value picks the male one.
            if(hb.getGender().equals("\u5973")) {
                defaultBackground = R.drawable.female;
            } else {
                defaultBackground = R.drawable.male;
            }
            final int var_defaultBackground = defaultBackground;
            // The returned bitmap is checked right away: null or recycled leaves the gender
            // placeholder as background, since a recycled bitmap cannot be drawn, and anything
            // else becomes the background.
            final Bitmap bmp = imageLoader.load(new StringBuilder(String.valueOf(hb.getPhotoId())).toString(), new FixedImageLoadCallback(this, var_defaultBackground));
            if(bmp == null) {
                holder.getFirstImage().setBackgroundResource(var_defaultBackground);
            } else if(bmp.isRecycled()) {
                holder.getFirstImage().setBackgroundResource(var_defaultBackground);
            } else { 
                holder.getFirstImage().setBackgroundDrawable(new BitmapDrawable(bmp));
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE; INVISIBLE keeps the icon's space, so the
            // cell layout does not shift when it is toggled.
            if(hb.isSelected()) {
                holder.getSecondImage().setVisibility(0);
            } else {
                holder.getSecondImage().setVisibility(4);
            }
            holder.getText().setText(hb.getFontName());
            // A new touch listener binds this cell's friend and holder on every bind, so recycled
            // cells toggle the right friend.
            row.setOnTouchListener(new ToggleTouchListener(this, hb, holder));
        } else {
            // Requests the page after the item's current one, e.g. page 1 leads to page 2 with the
            // same page size.
            row = loadMore(hb.getCurrentPage() + 1, hb.getPageSize());
        }
        return row;
    }

    private List items;
    private int itemLayout;
    private Context context;
    FriendsSelectorDialog selection;
    Handler handler;
    GridView grid;
    private ImageLoader2 imageLoader;
}
