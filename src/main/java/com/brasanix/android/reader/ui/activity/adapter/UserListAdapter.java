/*
 * Binds a list of ReaderSettings items into user rows. It also returns a load-more row, a refresh
 * header, and an empty row for a position past the end of the list. A regular row shows text
 * fields, an avatar loaded through ImageLoader2 with a gender-based default, and an action panel
 * toggled by tapping the row. At most one panel is tracked as open through currentHolder.
 * showPanel fades the previous panel out, fades the new one in and posts ShowPanelRunnable.
 * fadeOut attaches PanelAnimationListener to the panel's content table. Runnables go through the
 * handler passed in, so they run on that handler's thread.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.holders.ReaderFooterHolder;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.image.ImageLoader2;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.List;

public final class UserListAdapter extends BaseListAdapter
{
	private int rowLayout = R.layout.user_list_row;
	final Activity activity;
	/**
	 * The holder whose panel showPanel opened last; it is null initially and after
	 * clearCurrentHolder.
	 */
	ReaderFooterHolder currentHolder;
	Handler handler;
	ListView listView;
	/**
	 * Compared with each item's getPageWidth to choose the fixed self label in place of follow
	 * state.
	 */
	private int myUserId;
	public ImageLoader2 imageCache; 
	private List users;

	public UserListAdapter(Activity activity, ListView listView,
			List users, ToggleCallback loader, Handler handler)
	{
		super(activity, R.layout.user_list_row, users);
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.users = users;
		this.loader = loader;
		this.handler = handler;
		// Read once at construction, so a later change in UserApiImpl's count is not reflected in
		// rows.
		this.myUserId = new UserApiImpl(activity).getCount();
		this.listView = listView;
		this.imageCache = new ImageLoader2(activity);
	}

	static void postUpdate(UserListAdapter adapter, ReaderFooterHolder holder)
	{
		// Posting instead of running directly defers HidePanelRunnable until the handler processes
		// it.
		adapter.handler.post(new HidePanelRunnable(adapter, holder));
	}

	// Fades out the panel that is open and fades in the one of the given row.
	static void showPanel(UserListAdapter adapter, ReaderFooterHolder holder,
			ReaderSettings user)
	{
		if (adapter.currentHolder != null)
		{
			// The previous panel starts fading before the new one appears, which keeps only one
			// panel marked as open.
			adapter.fadeOut(adapter.currentHolder);
		}
		// With the 10 ms delay, ShowPanelRunnable runs after this method has returned and the
		// fade-in has started.
		adapter.handler.postDelayed(new ShowPanelRunnable(adapter, holder,
				user), 10L);
		Animation animation = new AlphaAnimation(0.0F, 1.0F);
		// fillAfter false means the animated alpha is not kept once the 200 ms fade-in ends.
		animation.setFillAfter(false);
		animation.setDuration(200L);
		holder.getContentTable().startAnimation(animation);
		// The holder is recorded after the animations start, so the next showPanel fades out this
		// one.
		adapter.currentHolder = holder;
	}

	static void clearCurrentHolder(UserListAdapter adapter)
	{
		// Once this is cleared, the next showPanel fades nothing out.
		adapter.currentHolder = null;
	}

	public final ReaderFooterHolder getCurrentHolder()
	{
		return this.currentHolder;
	}

	public final void fadeOut(ReaderFooterHolder holder)
	{
		// A null holder is ignored, so showPanel with no open panel is a no-op here.
		if (holder != null)
		{
			AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
			animation.setFillAfter(false);
			animation.setDuration(200L);
			// The fade is not kept after it ends; what happens to the panel afterwards is left to
			// PanelAnimationListener.
			animation.setAnimationListener(new PanelAnimationListener(this,
					holder));
			holder.getContentTable().startAnimation(animation);
		}
	}

	public final void setUsers(List users)
	{
		// This only swaps the list reference; no change notification is sent from here.
		this.users = users;
	}

	public final int getCount()
	{
		return this.users.size();
	}

	public final Object getItem(int position)
	{
		return this.users.get(position);
	}

	public final View getView(final int position, View view, ViewGroup parent)
	{
		ReaderFooterHolder holder;
		// A position at or past the list size gets a plain empty row instead of an item.
		if (users.size() <= position) {
				view = this.inflater.inflate(R.layout.empty_row, null);
		}else{
			final ReaderSettings user = (ReaderSettings) this.users
					.get(position);
			if (user.isLoadMore())
			{
				// The load-more row is built for the page after the item's page, for example page
				// 2 gives 3, along with whether more pages exist.
				view = loadMore(user.getPage() + 1, user.isHasNext());
			} else if (user.isRefreshHeader())
				view = createRefreshHeader(user.getHeaderText());
			else {
				// A new row inflates the layout and stores every child view in a fresh holder kept
				// as the view's tag.
				if (view == null)
				{
					view = this.inflater.inflate(this.rowLayout, null);
					holder = new ReaderFooterHolder();
					view.setTag(holder);
					holder.setUserNameView((TextView) view.findViewById(R.id.userName));
					holder.setGenderView((TextView) view.findViewById(R.id.userGender));
					holder.setAgeView((TextView) view.findViewById(R.id.userAge));
					holder.setCityView((TextView) view.findViewById(R.id.userCity));
					holder.setUserImageView((ImageView) view.findViewById(R.id.userImage));
					holder.setFansNumView((TextView) view.findViewById(R.id.fansNumText));
					holder.setOnlineView((TextView) view.findViewById(R.id.isOnlineText));
					holder.setEmotionWordsView((TextView) view
							.findViewById(R.id.emotionWordsText));
					holder.setFollowedView((TextView) view.findViewById(R.id.isFollowed));
					holder.setActionBtnBox((TableLayout) view.findViewById(R.id.actionBtnBox));
					holder.setPrivateTalkImage((ImageView) view
							.findViewById(R.id.privateTalkToUserListImg));
					holder.setPrivateTalkText((TextView) view
							.findViewById(R.id.privateTalkToUserListText));
					holder.setPrivateTalkContainer((RelativeLayout) view.findViewById(R.id.privateTalkToUserListContainer));
					holder.setTouchHimImage((ImageView) view
							.findViewById(R.id.touchHimUserListImg));
					holder.setTouchHimText((TextView) view
							.findViewById(R.id.touchHimUserListText));
					holder.setTouchHimContainer((RelativeLayout) view.findViewById(R.id.touchHimUserListContainer));
					holder.setMagicActionImage((ImageView) view
							.findViewById(R.id.magicActionUserListImg));
					holder.setMagicActionText((TextView) view
							.findViewById(R.id.magicActionUserListText));
					holder.setMagicActionContainer((RelativeLayout) view.findViewById(R.id.magicActionUserListContainer));
					holder.setFollowImage((ImageView) view
							.findViewById(R.id.followUserListImg));
					holder.setFollowText((TextView) view
							.findViewById(R.id.followUserListText));
					holder.setFollowContainer((RelativeLayout) view.findViewById(R.id.followUserListContainer));
					holder.setChatHistoryImage((ImageView) view
							.findViewById(R.id.chatHistoryListImg));
					holder.setChatHistoryText((TextView) view
							.findViewById(R.id.chatHistoryListText));
					holder.setChatHistoryContainer((RelativeLayout) view.findViewById(R.id.chatHistoryListContainer));
					holder.setLeftImage((ImageView) view.findViewById(R.id.leftImg));
					holder.setRightImage((ImageView) view.findViewById(R.id.rightImg));
					holder.setSourceNameView((TextView) view.findViewById(R.id.sourceName));
					holder.setSourceNameContainer((RelativeLayout) view.findViewById(R.id.sourceNameContainer));
		
				} else
				{
					holder = (ReaderFooterHolder) view.getTag();
				}
				// A recycled view without a holder tag is replaced by a fresh row wired the same
				// way.
				if (holder == null) {
					view = this.inflater.inflate(rowLayout, null);
					holder = new ReaderFooterHolder();
					view.setTag(holder);
					holder.setUserNameView((TextView) view.findViewById(R.id.userName));
					holder.setGenderView((TextView) view.findViewById(R.id.userGender));
					holder.setAgeView((TextView) view.findViewById(R.id.userAge));
					holder.setCityView((TextView) view.findViewById(R.id.userCity));
					holder.setUserImageView((ImageView) view.findViewById(R.id.userImage));
					holder.setFansNumView((TextView) view.findViewById(R.id.fansNumText));
					holder.setOnlineView((TextView) view.findViewById(R.id.isOnlineText));
					holder.setEmotionWordsView((TextView) view
							.findViewById(R.id.emotionWordsText));
					holder.setFollowedView((TextView) view.findViewById(R.id.isFollowed));
					holder.setActionBtnBox((TableLayout) view.findViewById(R.id.actionBtnBox));
					holder.setPrivateTalkImage((ImageView) view
							.findViewById(R.id.privateTalkToUserListImg));
					holder.setPrivateTalkText((TextView) view
							.findViewById(R.id.privateTalkToUserListText));
					holder.setPrivateTalkContainer((RelativeLayout) view.findViewById(R.id.privateTalkToUserListContainer));
					holder.setTouchHimImage((ImageView) view
							.findViewById(R.id.touchHimUserListImg));
					holder.setTouchHimText((TextView) view
							.findViewById(R.id.touchHimUserListText));
					holder.setTouchHimContainer((RelativeLayout) view.findViewById(R.id.touchHimUserListContainer));
					holder.setMagicActionImage((ImageView) view
							.findViewById(R.id.magicActionUserListImg));
					holder.setMagicActionText((TextView) view
							.findViewById(R.id.magicActionUserListText));
					holder.setMagicActionContainer((RelativeLayout) view.findViewById(R.id.magicActionUserListContainer));
					holder.setFollowImage((ImageView) view
							.findViewById(R.id.followUserListImg));
					holder.setFollowText((TextView) view
							.findViewById(R.id.followUserListText));
					holder.setFollowContainer((RelativeLayout) view.findViewById(R.id.followUserListContainer));
					holder.setChatHistoryImage((ImageView) view
							.findViewById(R.id.chatHistoryListImg));
					holder.setChatHistoryText((TextView) view
							.findViewById(R.id.chatHistoryListText));
					holder.setChatHistoryContainer((RelativeLayout) view.findViewById(R.id.chatHistoryListContainer));
					holder.setLeftImage((ImageView) view.findViewById(R.id.leftImg));
					holder.setRightImage((ImageView) view.findViewById(R.id.rightImg));
					holder.setSourceNameView((TextView) view.findViewById(R.id.sourceName));
					holder.setSourceNameContainer((RelativeLayout) view.findViewById(R.id.sourceNameContainer));
				}
				
				holder.getTitleView().setText(user.getFontName());
				holder.getSubtitleView().setText(user.getFontFamily());
				holder.getAuthorView().setText(user.getColorText());
				holder.getDateView().setText(user.getColorBackground());
	
				String description = user.getTitleText();
				// A null or empty title falls back to the fixed placeholder text.
				if (user.getTitleText() == null || "".equals(user.getTitleText()))
				{
					description = "暂无";
				}
	
				holder.getWordCountView().setText(description);
				// The count from getPageHeight is shown after a fixed label prefix.
				holder.getPageView().setText("粉丝：" + user.getPageHeight());
				holder.getProgressView().setText(user.isBold() ? "在线" : "离线");
	
				// The row whose getPageWidth equals myUserId gets the self label. Any other row
				// shows followed or not-followed from isAutoFlip, and isItalic overrides that with
				// the friend label.
				if (this.myUserId == user.getPageWidth())
				{
					holder.getRowOneView().setText("自己");
				} else
				{
					holder.getRowOneView().setText(
							user.isAutoFlip() ? "已关注" : "未关注");
					// The follow button text switches between the cancel-follow and follow string
					// resources from the same isAutoFlip flag.
					holder.getRowFourView().setText(
							user.isAutoFlip() ? R.string.user_home_cancel_follow
									: R.string.user_home_follow);
					if (user.isItalic())
						holder.getRowOneView().setText("好友");
				}
	
				// The icon's tag is the same string later passed to imageCache.load as the image
				// key.
				holder.getPrevIcon().setTag(
						"" + user.getBackgroundImage());
				int defResourceId = -1;
	
				// An item whose getFontFamily equals the fixed female string defaults to the
				// female drawable; every other value gets the male one.
				if (user.getFontFamily().equals("女"))
					defResourceId = R.drawable.female;
				else
					defResourceId = R.drawable.male;
				Bitmap bit = imageCache.load(""
						+ user.getBackgroundImage(),
						new ImageTagCallback(this, defResourceId));
				// A null result or a recycled bitmap both fall back to the default drawable, so a
				// recycled bitmap is never drawn.
				if (bit == null)
					holder.getPrevIcon().setBackgroundResource(defResourceId);
				else if (bit.isRecycled())
					holder.getPrevIcon().setBackgroundResource(defResourceId);
				else {
					holder.getPrevIcon().setBackgroundDrawable(
							new BitmapDrawable(bit));
				}
	
				holder.getPrevIcon()
						.setOnClickListener(
								new CommentClickListener(this, user));
	
				if (user.getBrightness() == 0)
				{
					// Visibility 8 is View.GONE and 0 is View.VISIBLE; the source line and its
					// click listener are bound only when getBrightness is nonzero.
					holder.getTimeView().setVisibility(8);
				} else {
					holder.getTimeView().setVisibility(0);
					holder.getTimeView().setText(
							Html.fromHtml("<u>来自："
									+ user.getTheme() + "</u>"));
					holder.getBrightnessPanel().setOnClickListener(
							new ProfileClickListener(this, user));
				}
	
				// New listeners are attached on every bind, so a recycled row always acts on its
				// current item and holder.
				view.setOnClickListener(new PanelToggleClickListener(this, holder,
						user));
				view.setOnCreateContextMenuListener(new EmptyContextMenuListener2(
						this));
			}
		}
		// The same view is returned for every branch: the empty row, the special rows or the bound
		// user row.
		return view;
	}
}
