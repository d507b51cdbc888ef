/*
 * Lists private messages (ReadItem) with the sender's photo, name, formatted time and content,
 * plus a per-row button box that only one selected row shows at a time. selectedHolder tracks that
 * row: showButtons fades the previous box out and the new one in, while fadeOut and postFadeOut
 * hide a box. A fetch-more item requests the next page of 20 through the ToggleCallback and shows
 * a loading row. Listeners are made per bind and reach back into the package-private activity,
 * handler and selectedHolder fields. Deletion always passes through confirmDelete's dialog.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.ui.activity.adapter.BaseListAdapter;
import com.brasanix.android.reader.ui.activity.holders.ReaderToolbarHolder;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.image.ImageLoader2;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.List;

public final class PrivateMsgAdapter extends BaseListAdapter
{

    public PrivateMsgAdapter(final Activity activity, final ListView listView, final List privateMsgs,
                                final ToggleCallback cb, final Handler handler )
    {
        super(activity, R.layout.my_brasanix_private_msg_list_row, privateMsgs);
        layoutRes = R.layout.my_brasanix_private_msg_list_row;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.messages = privateMsgs;
        loader = cb;
        this.handler = handler;
        this.listView = listView;
        imageLoader = new ImageLoader2(activity);
    }

    // Helpers used by the row listeners
    static void postFadeOut(final PrivateMsgAdapter adapter, final ReaderToolbarHolder holder)
    {
        // Posts a HideButtonsRunnable to the handler, so the hide runs outside the current callback.
        adapter.handler.post(new HideButtonsRunnable(adapter, holder));
    }

    // Hides the buttons of the previously selected row and fades in those of the given one
    static void showButtons(final PrivateMsgAdapter adapter, final ReaderToolbarHolder holder, final ReaderSettings user)
    {
        // Keeps the one-open-box rule: the old selection starts fading out before the new one
        // fades in, and with no selection this step is skipped.
        if(adapter.selectedHolder != null) {
            adapter.fadeOut(adapter.selectedHolder);
        }
        // The ShowButtonsRunnable runs 10 ms later on the handler, while the 200 ms fade-in of the
        // content table starts at once.
        adapter.handler.postDelayed(new ShowButtonsRunnable(adapter, holder, user), 10L);
        final Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setFillAfter(false);
        animation.setDuration(200L);
        holder.getContentTable().startAnimation(animation);
        // selectedHolder is updated last, so the fadeOut above acted on the previous holder rather
        // than this one.
        adapter.selectedHolder = holder;
    }

    static void clearSelectedHolder(final PrivateMsgAdapter adapter)
    {
        // Drops the selection without animating, so the next showButtons has nothing to fade out.
        adapter.selectedHolder = null;
    }

    public final ReaderToolbarHolder getSelectedHolder()
    {
        return selectedHolder;
    }

    /**
     * Builds a confirm dialog with fixed literal texts; the positive button carries both position
     * arguments to DeleteItemClickListener and the negative one gets DismissClickListener, so
     * nothing is deleted unless the user confirms.
     */
    protected final void confirmDelete( final int position, final int pos3)
    {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(activity);
        alert.setTitle("\u5220\u9664");
        alert.setMessage("\u60A8\u786E\u5B9A\u8981\u5220\u9664\u8FD9\u6761\u79C1\u4FE1\u5417\uFF1F");
        alert.setPositiveButton("\u786E\u5B9A", new DeleteItemClickListener(
                    this, position, pos3));
        alert.setNegativeButton("\u53D6\u6D88",
                    new DismissClickListener(this));
        alert.show();
    }

    public final void fadeOut(final ReaderToolbarHolder holder)
    {
        // A null holder, as when nothing is selected yet, returns without animating.
        if(holder == null) {
            return;
        } else {
	        // With setFillAfter(false), the table returns to full opacity when the 200 ms fade
	        // ends, so it only stays hidden if ButtonsAnimationListener, which gets the holder,
	        // changes it.
	        final AlphaAnimation alphaAnim = new AlphaAnimation(1.0F, 0.0F);
	        alphaAnim.setFillAfter(false);
	        alphaAnim.setDuration(200L);
	        alphaAnim.setAnimationListener(new ButtonsAnimationListener(this, holder));
	        holder.getContentTable().startAnimation(alphaAnim);
        }
    }

    public final void setMessages(final List msgs)
    {
        // Only swaps the reference that getCount, getItem and getView read; nothing here redraws
        // the list.
        messages = msgs;
    }

    public final List getLoadedUrls()
    {
        return loadedUrls;
    }

    public final void setLoadedUrls(final List urls)
    {
        loadedUrls = urls;
    }

    @Override
    public final int getCount()
    {
        return messages.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        return messages.get(position);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        ReaderToolbarHolder holder = null;
        ReadItem item = null;        
        View row = null;
        RelativeLayout container = null;

        // A position at or past messages.size() gets a placeholder empty_row view instead of an
        // IndexOutOfBoundsException from messages.get.
        if(messages.size() <= position) {
            row = inflater.inflate(R.layout.empty_row, null);
        } else {

            item = (ReadItem)messages.get(position);
            if(item.isFetchMore()) {
	            // E.g. an item on page 3 requests page 4 with a page size of 20; because the
	            // request is made from getView, it is sent each time this row is bound.
	            final int nextPage = item.getCurrentPage() + 1;
	            container = (RelativeLayout)inflater.inflate(R.layout.fetch_more_loading, null);
	            loader.onToggle(nextPage, 20, true);
	            row = container;

            } else {
	            // The holder caches all seventeen child views, so a recycled row is rebound
	            // without findViewById.
	            row = convertView;
			    if (row == null) {
			            row = inflater.inflate(layoutRes, null);
			            holder = new ReaderToolbarHolder();
			            row.setTag(holder);
		                holder.setLeftIcon((ImageView)row.findViewById(R.id.userPhoto));
		                holder.setAuthorView((TextView)row.findViewById(R.id.mainContent));
		                holder.setSubtitleView((TextView)row.findViewById(R.id.publishTime));
		                holder.setWordCountView((TextView)row.findViewById(R.id.isRead));
		                holder.setTitleView((TextView)row.findViewById(R.id.userName));
		                holder.setActionButton((Button)row.findViewById(R.id.removePrivateMsgBtn));
		                holder.setContentTable((TableLayout)row.findViewById(R.id.actionBtnMsgBox));
		                holder.setPrevIcon((ImageView)row.findViewById(R.id.privateTalkToMsgListImg));
		                holder.setTipView((TextView)row.findViewById(R.id.privateTalkToMsgListText));
		                holder.setTopPanel((RelativeLayout)row.findViewById(R.id.privateTalkToMsgListContainer));
		                holder.setNextIcon((ImageView)row.findViewById(R.id.touchHimMsgListImg));
		                holder.setNoteView((TextView)row.findViewById(R.id.touchHimMsgListText));
		                holder.setMiddlePanel((RelativeLayout)row.findViewById(R.id.touchHimMsgListContainer));
		                holder.setShareIcon((ImageView)row.findViewById(R.id.magicActionMsgListImg));
		                holder.setHintView((TextView)row.findViewById(R.id.magicActionMsgListText));
		                holder.setBottomPanel((RelativeLayout)row.findViewById(R.id.magicActionMsgListContainer));
		                holder.setFontIcon((ImageView)row.findViewById(R.id.leftImg));
		                holder.setBrightnessIcon((ImageView)row.findViewById(R.id.rightImg));
	
			        } else {
			            holder = (ReaderToolbarHolder)convertView.getTag();
			    }
			    // A recycled view with no holder tag, such as a fetch_more_loading or empty_row
			    // view, is replaced by a freshly inflated row.
			    if (holder == null) {
		            row  = inflater.inflate(layoutRes, null);
		            holder = new ReaderToolbarHolder();
		            row.setTag(holder);
	                holder.setLeftIcon((ImageView)row.findViewById(R.id.userPhoto));
	                holder.setAuthorView((TextView)row.findViewById(R.id.mainContent));
	                holder.setSubtitleView((TextView)row.findViewById(R.id.publishTime));
	                holder.setWordCountView((TextView)row.findViewById(R.id.isRead));
	                holder.setTitleView((TextView)row.findViewById(R.id.userName));
	                holder.setActionButton((Button)row.findViewById(R.id.removePrivateMsgBtn));
	                holder.setContentTable((TableLayout)row.findViewById(R.id.actionBtnMsgBox));
	                holder.setPrevIcon((ImageView)row.findViewById(R.id.privateTalkToMsgListImg));
	                holder.setTipView((TextView)row.findViewById(R.id.privateTalkToMsgListText));
	                holder.setTopPanel((RelativeLayout)row.findViewById(R.id.privateTalkToMsgListContainer));
	                holder.setNextIcon((ImageView)row.findViewById(R.id.touchHimMsgListImg));
	                holder.setNoteView((TextView)row.findViewById(R.id.touchHimMsgListText));
	                holder.setMiddlePanel((RelativeLayout)row.findViewById(R.id.touchHimMsgListContainer));
	                holder.setShareIcon((ImageView)row.findViewById(R.id.magicActionMsgListImg));
	                holder.setHintView((TextView)row.findViewById(R.id.magicActionMsgListText));
	                holder.setBottomPanel((RelativeLayout)row.findViewById(R.id.magicActionMsgListContainer));
	                holder.setFontIcon((ImageView)row.findViewById(R.id.leftImg));
	                holder.setBrightnessIcon((ImageView)row.findViewById(R.id.rightImg));
			    }
		
			    holder.getAuthorView().setText(item.getContent());
			    // getTime must hold a decimal long; Long.parseLong throws NumberFormatException
			    // for null or non-numeric text.
			    holder.getSubtitleView().setText(CachePolicy.formatTime(Long.parseLong(item.getTime())));
			    holder.getTitleView().setText(item.getUserName());
			    holder.getAuthorView().setText(item.getContent());
		        // Touch and click listeners are set anew on each bind, and ActionClickListener
		        // gets this item and its position.
		        holder.getActionButton().setOnTouchListener(new PressTouchListener(holder.getActionButton(),
		                R.drawable.sns_popbar_7_n, R.drawable.sns_popbar_7_h, handler, false ));
		        holder.getActionButton().setOnClickListener(new ActionClickListener(this, item, position));
		
		        holder.getLeftIcon().setOnClickListener(new ReplyClickListener(this, item));
		        // The photo view is tagged with the user-id string, the same key used for the
		        // image load below.
		        holder.getLeftIcon().setTag((new StringBuilder(String.valueOf(item.getUserId()))).toString());
		
		        final Bitmap bmp;
		        bmp = imageLoader.load((new StringBuilder(String.valueOf(item.getUserId()))).toString(), 
		                        new PhotoLoadCallback(this) );
		        // A null or recycled bitmap falls back to the unloaded1 placeholder, since a
		        // recycled bitmap cannot be drawn.
		        if(bmp == null) {
		            holder.getLeftIcon().setBackgroundResource(R.drawable.unloaded1);
		        } else if(bmp.isRecycled()) {
		            holder.getLeftIcon().setBackgroundResource(R.drawable.unloaded1);
		        } else { 
		            holder.getLeftIcon().setBackgroundDrawable(new BitmapDrawable(bmp));
		        }
			    // The row click gets this row's holder and item, so a recycled row always opens
			    // the box for the message it now shows.
			    row.setOnClickListener(new MenuClickListener(this, holder, item));
	        	row.setOnCreateContextMenuListener(new EmptyContextMenuListener(this));
            }
        }

        return row;

    }
    /**
     * Holder whose button box is showing, or null; set by showButtons and cleared by
     * clearSelectedHolder.
     */
    ReaderToolbarHolder selectedHolder;
    List messages;
    Handler handler;
    final Activity activity;
    /**
     * Public, so callers outside the adapter can use the same loader the rows use.
     */
    public ImageLoader2 imageLoader;
    ListView listView;
    private int layoutRes;
    // urls of the row photos, kept while the list scrolls
    private List loadedUrls;
}
