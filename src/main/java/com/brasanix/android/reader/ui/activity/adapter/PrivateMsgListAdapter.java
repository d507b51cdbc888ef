/*
 * Lists private messages as ReadItem rows. Each row has a sender photo, text, time and an action
 * box (the content table) that fades in when the row is tapped. showActionBox fades the tracked
 * box out before fading a new one in, and it records the new holder in currentHolder;
 * clearCurrentHolder drops that reference. The trailing load-more row pulls the next page through
 * the ToggleCallback. The mode decides which fields fill the name and time labels, and photos come
 * from ImageLoader2 keyed by each item's link.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.brasanix.android.reader.ui.activity.holders.ReaderLayoutHolder;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.image.ImageLoader2;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.List;

public final class PrivateMsgListAdapter extends BaseListAdapter
{
    /**
     * The holder whose action box was last shown, or null when there is none. In this class only
     * showActionBox and clearCurrentHolder write it.
     */
    ReaderLayoutHolder currentHolder;
    private int rowLayout = R.layout.my_brasanix_private_msg_list_row;
    final Activity activity;
    List items;
    Handler handler;

    /**
     * Chooses how the name and time labels are filled: 100 one way, any other value the other way
     * (see getView).
     */
    int mode;
    ListView listView;
    public ImageLoader2 imageLoader;

    public PrivateMsgListAdapter(Activity activity, ListView listView, List items, ToggleCallback loader,
            Handler handler, int mode)
    {
        super(activity, R.layout.my_brasanix_private_msg_list_row, items);
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.loader = loader;
        this.handler = handler;
        this.mode = mode;
        this.listView = listView;

        // One ImageLoader2 per adapter. getView passes it each photo key, together with a
        // MsgBoxImageCallback bound to this adapter.
        imageLoader = new ImageLoader2(activity);
    }

    /**
     * Posts to the adapter's handler rather than running directly, so the HideButtonsRunnable for
     * the holder runs later on that handler's looper.
     */
    static void postHolderRefresh(PrivateMsgListAdapter adapter, ReaderLayoutHolder holder)
    {
        adapter.handler.post(new HideButtonsRunnable(adapter, holder));
    }

    // hides the previously opened action box and fades in the one of the given holder
    static void showActionBox(PrivateMsgListAdapter adapter, ReaderLayoutHolder holder, ReaderSettings settings)
    {
        if (adapter.currentHolder != null)
        {
            adapter.fadeOutHolder(adapter.currentHolder);
        }
        // The ShowButtonsRunnable is delayed 10 ms, so it runs only after this method has started
        // the fade-in and recorded the holder.
        adapter.handler.postDelayed(new ShowButtonsRunnable(adapter, holder, settings), 10L);
        // With fill-after off, the table returns to its own state once the 200 ms fade from
        // transparent to opaque ends, rather than keeping the animation's last frame.
        Animation show = new AlphaAnimation(0.0F, 1.0F);
        show.setFillAfter(false);
        show.setDuration(200L);
        holder.getContentTable().startAnimation(show);
        // Recorded last, after the old box's fade-out has started, so the next call fades this box
        // out.
        adapter.currentHolder = holder;
    }

    static void clearCurrentHolder(PrivateMsgListAdapter adapter)
    {
        adapter.currentHolder = null;
    }

    public ReaderLayoutHolder getCurrentHolder()
    {
        return currentHolder;
    }


    /**
     * @param mode
     *            the mode to set
     */
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * Asks the user to confirm deleting a message. The confirm button gets a DeleteItemListener
     * with the message id and its list position; the cancel button gets a DismissMsgBoxListener.
     */
    protected void showDeleteDialog(final int id, final int position)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("删除");
        builder.setMessage("您确定要删除这条私信吗？");
        builder.setPositiveButton("确定", new DeleteItemListener(this, id, position));
        builder.setNegativeButton("取消", new DismissMsgBoxListener(this));
        builder.show();
    }

    /**
     * Fades the holder's content table out over 200 ms, and HideAnimationListener reacts when the
     * fade ends; a null holder is ignored.
     */
    public void fadeOutHolder(ReaderLayoutHolder holder)
    {
        if (holder != null)
        {
            Animation hide = new AlphaAnimation(1.0F, 0.0F);
            hide.setFillAfter(false);
            hide.setDuration(200L);
            hide.setAnimationListener(new HideAnimationListener(this, holder));
            TableLayout tableLayout = holder.getContentTable();
            tableLayout.startAnimation(hide);
        }
    }


    /**
     * Swaps only the list reference; this method itself sends no change notification.
     */
    public void setItems(List items)
    {
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View view;
        // A position past the end gets an empty row instead of an index error.
        if (items.size() <= position)
        {

            view = inflater.inflate(R.layout.empty_row, null);
        }
        else
        {

            final ReadItem bookAlloy = (ReadItem) items.get(position);
            if (bookAlloy.isLoadMore())
            {
                // E.g. loaded page 1 requests page 2, asking for 20 with append true. The request
                // fires each time this row is bound.
                int page = bookAlloy.getLoadedPage() + 1;

                view = (RelativeLayout) inflater.inflate(R.layout.fetch_more_loading,
                        null);
                this.loader.onToggle(page, 20, true);
            }
            else
            {
                ReaderLayoutHolder holder = null;
                if (convertView == null)
                {
                    // A fresh row looks up every child view once and stores it in the holder, so
                    // rebinding a recycled row skips findViewById.
                    view = inflater.inflate(this.rowLayout, null);

                    holder = new ReaderLayoutHolder();
                    view.setTag(holder);

                    holder.setTopLeftIcon((ImageView) view.findViewById(R.id.userPhoto));
                    holder.setInfoView((TextView) view.findViewById(R.id.mainContent));
                    holder.setSubtitleView((TextView) view.findViewById(R.id.publishTime));
                    holder.setStatusView((TextView) view.findViewById(R.id.isRead));
                    holder.setTitleView((TextView) view.findViewById(R.id.userName));
                    holder.setActionButton((Button) view.findViewById(R.id.removePrivateMsgBtn));
                    holder.setContentTable((TableLayout) view.findViewById(R.id.actionBtnMsgBox));
                    holder.setCoverImage((ImageView) view.findViewById(R.id.privateTalkToMsgListImg));
                    holder.setAuthorView((TextView) view.findViewById(R.id.privateTalkToMsgListText));
                    holder.setHeaderLayout((RelativeLayout) view
                            .findViewById(R.id.privateTalkToMsgListContainer));
                    holder.setThumbnailImage((ImageView) view.findViewById(R.id.touchHimMsgListImg));
                    holder
                            .setPageCountView((TextView) view.findViewById(R.id.touchHimMsgListText));
                    holder.setFooterLayout((RelativeLayout) view
                            .findViewById(R.id.touchHimMsgListContainer));
                    holder.setShareIcon((ImageView) view.findViewById(R.id.magicActionMsgListImg));
                    holder.setDateView((TextView) view.findViewById(R.id.magicActionMsgListText));
                    holder.setBottomLayout((RelativeLayout) view
                            .findViewById(R.id.magicActionMsgListContainer));
                    holder.setTopRightIcon((ImageView) view.findViewById(R.id.leftImg));
                    holder.setBottomIcon((ImageView) view.findViewById(R.id.rightImg));

                }
                else
                {
                    holder = (ReaderLayoutHolder) convertView.getTag();
                    view = convertView;

                }
                // A recycled view with no holder tag is replaced by a fresh inflation, so every
                // holder field below is set.
                if (holder == null)
                {
                    view = inflater.inflate(this.rowLayout, null);

                    holder = new ReaderLayoutHolder();
                    view.setTag(holder);

                    holder.setTopLeftIcon((ImageView) view.findViewById(R.id.userPhoto));
                    holder.setInfoView((TextView) view.findViewById(R.id.mainContent));
                    holder.setSubtitleView((TextView) view.findViewById(R.id.publishTime));
                    holder.setStatusView((TextView) view.findViewById(R.id.isRead));
                    holder.setTitleView((TextView) view.findViewById(R.id.userName));
                    holder.setActionButton((Button) view.findViewById(R.id.removePrivateMsgBtn));
                    holder.setContentTable((TableLayout) view.findViewById(R.id.actionBtnMsgBox));
                    holder.setCoverImage((ImageView) view.findViewById(R.id.privateTalkToMsgListImg));
                    holder.setAuthorView((TextView) view.findViewById(R.id.privateTalkToMsgListText));
                    holder.setHeaderLayout((RelativeLayout) view
                            .findViewById(R.id.privateTalkToMsgListContainer));
                    holder.setThumbnailImage((ImageView) view.findViewById(R.id.touchHimMsgListImg));
                    holder
                            .setPageCountView((TextView) view.findViewById(R.id.touchHimMsgListText));
                    holder.setFooterLayout((RelativeLayout) view
                            .findViewById(R.id.touchHimMsgListContainer));
                    holder.setShareIcon((ImageView) view.findViewById(R.id.magicActionMsgListImg));
                    holder.setDateView((TextView) view.findViewById(R.id.magicActionMsgListText));
                    holder.setBottomLayout((RelativeLayout) view
                            .findViewById(R.id.magicActionMsgListContainer));
                    holder.setTopRightIcon((ImageView) view.findViewById(R.id.leftImg));
                    holder.setBottomIcon((ImageView) view.findViewById(R.id.rightImg));

                }

                holder.getInfoView().setText(bookAlloy.getTitle4());

                // In mode 100 the subtitle shows the author field and the name label shows the
                // date. A view count of exactly 1 marks the row "未读"; any other count marks it
                // "已读".
                if (mode == 100)
                {
                    holder.getSubtitleView().setText(bookAlloy.getAuthor());
                    holder.getStatusView().setText(bookAlloy.getViewCount() == 1 ? "未读" : "已读");

                    holder.getTitleView().setText(bookAlloy.getDate());
                }
                else
                {
                    // In other modes the name label reads "对" + summary + "说：". The author field
                    // is parsed as a decimal long and formatted as the time by CachePolicy; a
                    // non-numeric author makes new Long throw NumberFormatException.
                    holder.getTitleView().setText("对" + bookAlloy.getSummary() + "说：");
                    holder.getSubtitleView().setText(
                            CachePolicy.formatTime(new Long(bookAlloy.getAuthor()).longValue()));
                }

                holder.getInfoView().setText(bookAlloy.getTitle4());

                // On touch, the delete button swaps between its normal and pressed drawables. Its
                // click goes to ChapterClickListener with the item and its position.
                holder.getActionButton().setOnTouchListener(
                        new PressTouchListener(holder.getActionButton(),
                                R.drawable.sns_popbar_7_n, R.drawable.sns_popbar_7_h, this.handler,
                                false));

                holder.getActionButton().setOnClickListener(
                        new ChapterClickListener(this, bookAlloy, position));

                holder.getTopLeftIcon().setOnClickListener(new OpenUserClickListener(this, bookAlloy));
                // The photo view is tagged with the same link string that is used as the image key
                // below, so the view can later be found by that key.
                holder.getTopLeftIcon().setTag(bookAlloy.getLink() + "");

                Bitmap topLeftBitmap = this.imageLoader.load(bookAlloy.getLink() + "",
                        new MsgBoxImageCallback(this));
                // A null or recycled result shows the placeholder; only a live bitmap is drawn.
                if (topLeftBitmap == null)
                {
                    holder.getTopLeftIcon().setBackgroundResource(R.drawable.unloaded1);
                }
                else if (topLeftBitmap.isRecycled())
                {
                    holder.getTopLeftIcon().setBackgroundResource(R.drawable.unloaded1);
                }
                else
                {
                    holder.getTopLeftIcon().setBackgroundDrawable(new BitmapDrawable(topLeftBitmap));
                }
               
                // Listeners are reattached on each bind because a recycled row may now show
                // another item. Tapping the row goes to ToggleChapterListener with its holder.
                view.setOnClickListener(new ToggleChapterListener(this, holder, bookAlloy));
                view.setOnCreateContextMenuListener(new EmptyContextMenuListener(this));

            }
        }

        return view;
    }

}
