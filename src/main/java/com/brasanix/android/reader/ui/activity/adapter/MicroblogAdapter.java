/*
 * Adapter that turns a list of ReadItem entries into microblog rows, with load-more and
 * refresh-header rows built by inherited helpers. getView reuses a ReaderToolbarHolder kept as
 * each row's tag and fills the heading, body, counters, avatar and indicator icons from the item,
 * with getOrder() choosing the heading and body form. bindMicroblogText builds the heading from
 * the item's name fields and calls itself to write a quoted parent's heading into the quote box.
 * Avatars are requested from this adapter's ImageLoader2.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.activity.holders.ReaderToolbarHolder;
import com.brasanix.android.reader.ui.image.ImageLoader2;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.List;

public final class MicroblogAdapter extends BaseListAdapter {

	/**
	 * Row layout inflated for normal items; the same id is handed to the base constructor.
	 */
	private int rowLayout = R.layout.microblog_list_row;
	/**
	 * One loader per adapter, created in the constructor; getView asks it for every avatar.
	 */
	public ImageLoader2 imageLoader;
	private List items;
	private Handler handler;
	final Activity activity;
	ListView listView;

	/**
	 * Sets the inherited inflater and loader fields as well as its own; the list passed here is
	 * the one getCount and getView read until setItems replaces it.
	 */
	public MicroblogAdapter(final Activity activity, final ListView listView, final List items, final ToggleCallback loader, final Handler handler) {
		super(activity, R.layout.microblog_list_row, items);
		this.listView = listView;
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.items = items;
		this.loader = loader;
		this.handler = handler;
		imageLoader = new ImageLoader2(activity);
	}
	
	// Names belonging to the current user are shown as "我"; a quoted parent item is bound recursively.
	public static void bindMicroblogText(Context context, ReaderToolbarHolder content, ReadItem item) {
		// Fetched through a new UserApiImpl on every call, including each recursive call for a
		// parent.
		int userId = new UserApiImpl(context).getCount();

		// Order 1: the first name is getImageUrl, or 我 when getType equals the user id; only if it
		// is still null does getDate serve as the fallback, itself replaced when getGroupId
		// matches. Example: getImageUrl null, getType 4, user id 9, getGroupId 9 gives 我.
		if (item.getOrder() == 1) {
			String subtitle = item.getImageUrl();
			if (item.getType() == userId) {
				subtitle = "我";
			}

			if (subtitle == null) {
				subtitle = item.getDate();
				if (item.getGroupId() == userId) {
					subtitle = "我";
				}
			}

			// A positive flag picks the reply form with getSummary as the second name; zero or
			// negative prints only the first name and the 发表 label.
			if (item.getFlag() > 0) {
				content.getTitleView().setText(
						Html.fromHtml("<font color=white>" + subtitle + "</font>" + "回复<font color=white>" + item.getSummary() + "</font>"));
			} else {
				content.getTitleView().setText(Html.fromHtml("<font color=white>" + subtitle + "</font>" + "发表"));
			}
		} else if (item.getOrder() == 2 || item.getOrder() == 0) {
			String subtitle = item.getImageUrl();
			String subject = item.getSummary();
			if (item.getType() == userId) {
				subtitle = "我";
			}

			if (subtitle == null) {
				subtitle = item.getDate();
				if (item.getGroupId() == userId) {
					subtitle = "我";
				}
			}

			if (item.getFlag() == userId) {
				subject = "我";
			}
			content.getTitleView().setText(Html.fromHtml("<font color=white>" + subtitle + "</font>" + "回复<font color=white>" + subject + "</font>"));
		} else if (item.getOrder() == 3) {
			String subtitle = item.getImageUrl();
			String subject = item.getSummary();
			if (item.getType() == userId) {
				subtitle = "我";
			}

			if (item.getFlag() == userId) {
				subject = "我";
			}
			content.getTitleView().setText(
					Html.fromHtml("<font color=white>" + subtitle + "</font>" + "转发自<font color=white>" + subject + "</font>"));
		} else if (item.getOrder() == 5 || item.getOrder() == 4) {
			String imageUrl = item.getImageUrl();
			if (item.getType() == userId) {
				imageUrl = "我";
			}

			if (imageUrl == null) {
				imageUrl = item.getDate();
				if (item.getGroupId() == userId) {
					imageUrl = "我";
				}
			}
			String subject = item.getCover();
			if (subject == null) {
				subject = "";
			}
			content.getTitleView().setText(
					Html.fromHtml("<font color=white>" + imageUrl + "</font>" + "分享了" + subject + "<font color=white>" + item.getSummary() + "</font>"));
		} else if (item.getOrder() == 6 || item.getOrder() == 7) {
			String subtitle = item.getImageUrl();
			if (item.getType() == userId) {
				subtitle = "我";
			}

			if (subtitle == null) {
				subtitle = item.getDate();
				if (item.getGroupId() == userId) {
					subtitle = "我";
				}
			}
			String subject = item.getCover();
			if (subject == null) {
				subject = "";
			}
			content.getTitleView().setText(
					Html.fromHtml("<font color=white>" + subtitle + "</font>" + "评论了" + subject + "<font color=white>" + item.getSummary() + "</font>"));
		}

		// Recursion needs a parent with non-empty getTitle4 and a holder that has both quote
		// views. The temporary holder's title view is the quote's referTitle line, so the parent's
		// heading lands there while its text goes into referContent.
		if (item.getParent() != null && item.getParent().getTitle4() != null && !"".equals(item.getParent().getTitle4()) && content.getDateView() != null && content.getPageView() != null) {
			ReaderToolbarHolder parent = new ReaderToolbarHolder();
			parent.setTitleView(content.getDateView());
			bindMicroblogText(context, parent, item.getParent());
			content.getPageView().setText(item.getParent() == null ? "" : item.getParent().getTitle4());
		}
	}

	/**
	 * Swaps the list read by getCount, getItem and getView; no change notification is sent from
	 * here.
	 */
	public final void setItems(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ReadItem item;
		// A position past the end of the list gets a freshly inflated empty_row instead of an
		// index error; convertView is not reused for it.
		if (items.size() <= position) {
			view = inflater.inflate(R.layout.empty_row, null);
			return view;
		}

		item = (ReadItem) items.get(position);
		// Marker items bypass the holder: a load-more row gets getNextPage() + 1, so a next page
		// of 2 passes 3, and a refresh header gets its title.
		if (item.isLoadMore()) {
			view = loadMore(item.getNextPage() + 1, item.hasMore());
		} else if (item.isRefreshHeader()) {
			view = createRefreshHeader(item.getRefreshTitle());
		} else {

			ReaderToolbarHolder holder;
			// No recycled view: inflate the row and cache all fifteen child lookups in a new
			// holder stored as the tag.
			if (convertView == null) {
				view = inflater.inflate(rowLayout, null);
				holder = new ReaderToolbarHolder();
				view.setTag(holder);
				holder.setLowerBar((LinearLayout) view.findViewById(R.id.microblogBody));
				holder.setLeftIcon((ImageView) view.findViewById(R.id.userPhoto));
				holder.setAuthorView((TextView) view.findViewById(R.id.mainContent));
				holder.setSubtitleView((TextView) view.findViewById(R.id.publishTime));
				holder.setProgressView((TextView) view.findViewById(R.id.replyNum));
				holder.setTimeView((TextView) view.findViewById(R.id.forwardNum));
				holder.setTitleView((TextView) view.findViewById(R.id.userName));
				holder.setStatusView((TextView) view.findViewById(R.id.sourceName));
				holder.setUpperBar((LinearLayout) view.findViewById(R.id.replyBox));
				holder.setDateView((TextView) view.findViewById(R.id.referTitle));
				holder.setPageView((TextView) view.findViewById(R.id.referContent));
				holder.setCenterIcon((ImageView) view.findViewById(R.id.referContentHead));
				holder.setRightIcon((ImageView) view.findViewById(R.id.referContentFoot));
				holder.setSearchIcon((ImageView) view.findViewById(R.id.mainPhotoIndicator));
				holder.setMenuIcon((ImageView) view.findViewById(R.id.replyPhotoIndicator));
			} else {
				view = convertView;
				holder = (ReaderToolbarHolder) convertView.getTag();
			}

			// A recycled view without a holder tag is replaced by a fresh row the same way, so
			// binding below always has a holder.
			if (holder == null) {
				view = inflater.inflate(rowLayout, null);
				holder = new ReaderToolbarHolder();
				view.setTag(holder);
				holder.setLowerBar((LinearLayout) view.findViewById(R.id.microblogBody));
				holder.setLeftIcon((ImageView) view.findViewById(R.id.userPhoto));
				holder.setAuthorView((TextView) view.findViewById(R.id.mainContent));
				holder.setSubtitleView((TextView) view.findViewById(R.id.publishTime));
				holder.setProgressView((TextView) view.findViewById(R.id.replyNum));
				holder.setTimeView((TextView) view.findViewById(R.id.forwardNum));
				holder.setTitleView((TextView) view.findViewById(R.id.userName));
				holder.setStatusView((TextView) view.findViewById(R.id.sourceName));
				holder.setUpperBar((LinearLayout) view.findViewById(R.id.replyBox));
				holder.setDateView((TextView) view.findViewById(R.id.referTitle));
				holder.setPageView((TextView) view.findViewById(R.id.referContent));
				holder.setCenterIcon((ImageView) view.findViewById(R.id.referContentHead));
				holder.setRightIcon((ImageView) view.findViewById(R.id.referContentFoot));
				holder.setSearchIcon((ImageView) view.findViewById(R.id.mainPhotoIndicator));
				holder.setMenuIcon((ImageView) view.findViewById(R.id.replyPhotoIndicator));
			}

			// The quote box is hidden for order 3 and whenever the parent or its text is missing
			// or empty.
			if (item.getOrder() == 3 || item.getParent() == null || item.getParent().getTitle4() == null || "".equals(item.getParent().getTitle4())) {
				holder.getUpperBar().setVisibility(View.GONE);
			} else {
				holder.getUpperBar().setVisibility(View.VISIBLE);
			}

			holder.getSubtitleView().setText(item.getAuthor());
			// Orders 12 to 14 hide the reply and forward counters with INVISIBLE, keeping their
			// space, and build names from getDate and getContentUrl instead of the fields
			// bindMicroblogText uses.
			if (item.getOrder() == 14 || item.getOrder() == 13 || item.getOrder() == 12) {
				holder.getProgressView().setVisibility(View.INVISIBLE);
				holder.getTimeView().setVisibility(View.INVISIBLE);
				Activity activity = this.activity;
				TextView subtitle = holder.getTitleView();
				TextView target = holder.getAuthorView();

				int userId = new UserApiImpl(activity).getCount();
				String subject = item.getDate();
				if (item.getGroupId() == userId) {
					subject = "我";
				}

				String targetName = item.getContentUrl();
				// Only orders 12 and 14 compare getPageIndex with the user id; order 13 always
				// shows getContentUrl as the target.
				if ((item.getOrder() == 12 || item.getOrder() == 14) && item.getPageIndex() == userId) {
					targetName = "我";
				}

				subtitle.setText(Html.fromHtml("<font color=white>" + subject + "</font>"));
				if (item.getOrder() == 14 || item.getOrder() == 13) {
					// The text is a template: (#A#) is the actor, (#B#) the target
					target.setText(Html.fromHtml(item.getTitle4().replace("(#A#)", "<font color=white>" + subject + "</font>").replace("(#B#)",
							"<font color=white>" + targetName + "</font>")));
				} else if (item.getOrder() == 12) {
					target.setText(Html.fromHtml("<font color=white>" + subject + "</font>" + "关注了" + "<font color=white>" + targetName + "</font>"));
				}
			} else {
				// Order 3 shows the parent's text as the body and does not set the body when the
				// parent or its text is null; other orders show their own getTitle4.
				if (item.getOrder() == 3) {
					if (item.getParent() != null && item.getParent().getTitle4() != null) {
						holder.getAuthorView().setText(item.getParent().getTitle4());
					}
				} else {
					holder.getAuthorView().setText(item.getTitle4());
				}
				// Counters are made visible again because a recycled row may have been bound for
				// orders 12 to 14; for example getPosition2 of 5 shows 回复：5.
				holder.getProgressView().setVisibility(View.VISIBLE);
				holder.getTimeView().setVisibility(View.VISIBLE);
				holder.getProgressView().setText("回复：" + item.getPosition2());
				holder.getTimeView().setText("转发：" + item.getSize());
				bindMicroblogText(activity, holder, item);
			}

			// Avatar listener and tag are set on every bind so a recycled icon refers to the
			// current item; the tag and the loader key are the same string form of getLink().
			holder.getLeftIcon().setOnClickListener(new BookOpenClickListener(this, item));
			holder.getLeftIcon().setTag(item.getLink() + "");

			Bitmap bitmap = imageLoader.load(item.getLink() + "", new CoverImageCallback(this));
			// A missing or recycled bitmap falls back to the unloaded1 drawable, since a recycled
			// bitmap cannot be drawn.
			if (bitmap == null) {
				holder.getLeftIcon().setBackgroundResource(R.drawable.unloaded1);
			} else if (bitmap.isRecycled()) {
				holder.getLeftIcon().setBackgroundResource(R.drawable.unloaded1);
			} else {
				holder.getLeftIcon().setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
			// The source line appears only for a nonzero getReplyCount, underlined and clickable
			// through ForwardClickListener; otherwise it is GONE.
			if (item.getReplyCount() == 0) {
				holder.getStatusView().setVisibility(View.GONE);
			} else {
				holder.getStatusView().setVisibility(View.VISIBLE);
				holder.getStatusView().setText(Html.fromHtml("<u>" + "来自：" + item.getDescription() + "</u>"));
				holder.getStatusView().setOnClickListener(new ForwardClickListener(this, item));
			}

			// The main indicator needs both getAuthorName and getReferName non-empty, checked on
			// the parent for order 3 and on the item itself for every other order.
			if (item.getOrder() == 3) {
				if (item.getParent() != null && item.getParent().getAuthorName() != null && !"".equals(item.getParent().getAuthorName()) && item.getParent().getReferName() != null && !"".equals(item.getParent().getReferName())) {
					holder.getSearchIcon().setVisibility(View.VISIBLE);
				} else {
					holder.getSearchIcon().setVisibility(View.GONE);
				}
			} else {
				if (item.getReferName() == null || "".equals(item.getReferName())) {
					holder.getSearchIcon().setVisibility(View.GONE);
				} else if (item.getAuthorName() == null || "".equals(item.getAuthorName())) {
					holder.getSearchIcon().setVisibility(View.GONE);
				} else {
					holder.getSearchIcon().setVisibility(View.VISIBLE);
				}
			}

			// The reply indicator always checks the parent's fields, whatever the order, and is
			// GONE when there is no parent.
			if (item.getParent() != null && item.getParent().getAuthorName() != null && !"".equals(item.getParent().getAuthorName()) && item.getParent().getReferName() != null && !"".equals(item.getParent().getReferName())) {
				holder.getMenuIcon().setVisibility(View.VISIBLE);
			} else {
				holder.getMenuIcon().setVisibility(View.GONE);
			}
			// Row click and context-menu listeners are recreated per bind so recycled rows act on
			// the current item.
			view.setOnClickListener(new MicroblogDetailClickListener(this, item));
			view.setOnCreateContextMenuListener(new NoOpContextMenuListener(this));
		}
		return view;
	}
}
