/*
 * Shows one book's details. onCreate binds every view, reads APP_ID and domainUrl from the intent
 * extras, and starts a BookDetailLoaderThread through unregisterBouncePanelReceiver; loadData
 * takes the same path to reload. displayBookDetail then makes the hidden views visible, attaches
 * click listeners, picks a bundled or loaded cover and copies bookInfo fields into the text views,
 * so bookInfo must be set before it runs. rateBook, onMessage and the share context menu all act
 * on that same bookInfo. The one Handler is handed out through getHandler and to the friends
 * selector dialog.
 */
package com.brasanix.android.reader.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.resource.BookCoverResourceMap;
import com.brasanix.android.reader.ui.activity.menu.ShareMenuListener;
import com.brasanix.android.reader.ui.callback.MessageCallback;
import com.brasanix.android.reader.ui.actions.ShareMessageSender;
import com.brasanix.android.reader.ui.image.ImageLoader;
import com.brasanix.android.reader.ui.image.StarRatingImages;
import com.brasanix.android.reader.ui.model.BookInfo2;
import com.brasanix.android.reader.ui.widgets.FriendsSelectorDialog;
import com.brasanix.android.reader.ui.widgets.InputDialog;
import com.brasanix.android.reader.ui.widgets.TipAlert;

import java.util.HashMap;

public class BookDetailActivity extends BaseActivity implements MessageCallback {

	/**
	 * Created when the activity object is built, so it posts to the thread that built it.
	 * getHandler and the friends dialog share this one instance.
	 */
	Handler handler = new Handler();

	ImageView appImage, starImage1, starImage2, starImage3, starImage4, starImage5, sepLine1, sepLine2, sepLine3, sepLine4, goodIcon, badIcon;

	TextView appName, appCategory, appFee, appVersion, appPublishTime, appDownloadTimes, appDesc, appLanguage, appSize, appDeveloperName, goodText, badText;

	Button startReadingBtn, downloadBookBtn, userCommentsBtn, addToBookshelfBtn, usersDownloadedBtn, shareWithFriendsBtn;

	View goodRatingContainer, badRatingContainer;

	BookInfo2 bookInfo;

	InputDialog inputDialog;

	/**
	 * Stays 0 when the intent extras carry no APP_ID.
	 */
	int appId = 0;

	/**
	 * Left null unless the extras contain APP_ID.
	 */
	String domainUrl;

	/**
	 * Refreshes the UI first, then starts a new BookDetailLoaderThread. Every call starts another
	 * thread, so the first load and each loadData reload get their own loader.
	 */
	private void unregisterBouncePanelReceiver() {

		updateUi();

		BookDetailLoaderThread bookDetailThread = new BookDetailLoaderThread(
				this);
		bookDetailThread.start();
	}

	/**
	 * Shows the loaded book detail and sets up the view listeners.
	 */
	static void displayBookDetail(BookDetailActivity activity) {
		// Reads the activity's views and bookInfo directly, so the views must already be bound in
		// onCreate and bookInfo must be non-null. The views are only made visible here, once data
		// has arrived.
		activity.appImage.setVisibility(View.VISIBLE);
		activity.starImage1.setVisibility(View.VISIBLE);
		activity.starImage2.setVisibility(View.VISIBLE);
		activity.starImage3.setVisibility(View.VISIBLE);
		activity.starImage4.setVisibility(View.VISIBLE);
		activity.starImage5.setVisibility(View.VISIBLE);
		activity.sepLine1.setVisibility(View.VISIBLE);
		activity.sepLine2.setVisibility(View.VISIBLE);
		activity.sepLine3.setVisibility(View.VISIBLE);
		activity.sepLine4.setVisibility(View.VISIBLE);
		activity.goodIcon.setVisibility(View.VISIBLE);
		activity.badIcon.setVisibility(View.VISIBLE);
		activity.goodText.setVisibility(View.VISIBLE);
		activity.badText.setVisibility(View.VISIBLE);
		activity.userCommentsBtn.setVisibility(View.VISIBLE);
		activity.addToBookshelfBtn.setVisibility(View.VISIBLE);
		activity.startReadingBtn.setVisibility(View.VISIBLE);
		activity.downloadBookBtn.setVisibility(View.VISIBLE);
		activity.usersDownloadedBtn.setVisibility(View.VISIBLE);
		activity.shareWithFriendsBtn.setVisibility(View.VISIBLE);

		// New listeners are created on each call and replace any set by an earlier display.
		activity.goodRatingContainer.setOnClickListener(new BookDetailNextClickListener(activity));
		activity.badRatingContainer.setOnClickListener(new BookDetailPrevClickListener(activity));
		activity.addToBookshelfBtn.setOnClickListener(new AddToBookshelfClickListener(activity));
		activity.userCommentsBtn.setOnClickListener(new BookFriendsClickListener(activity));
		activity.usersDownloadedBtn.setOnClickListener(new BookFansClickListener(activity));
		activity.shareWithFriendsBtn.setOnClickListener(new ShowContextMenuClickListener2(activity));
		// A click opens the context menu that ShareMenuListener builds; the chosen item is handled
		// in onContextItemSelected.
		activity.shareWithFriendsBtn.setOnCreateContextMenuListener(new ShareMenuListener(true));

		// A bundled cover is used when one exists for the image file name, otherwise it is loaded
		BookCoverResourceMap.getInstance();
		// getInstance is called only for its effect, before the static map is read. Keys are file
		// names and values are cast to Integer drawable resource ids.
		HashMap map = BookCoverResourceMap.getCoverMap();
		String fileName;
		if (activity.bookInfo.getCoverUrl() != null && !"".equals(activity.bookInfo.getCoverUrl())) {
			// Keeps the text after the last slash, so ".../covers/b12.jpg" gives "b12.jpg". A URL
			// with no slash gives lastIndexOf -1, which plus 1 is 0, so the whole string is kept.
			fileName = activity.bookInfo.getCoverUrl().substring(
					activity.bookInfo.getCoverUrl().lastIndexOf("/") + 1);
		} else {
			// A null or empty cover URL looks up the empty name.
			fileName = "";
		}
		if (map.containsKey(fileName)) {
			activity.appImage.setBackgroundResource((Integer) map.get(fileName));
		} else {
			// Loads the cover at the "320x480" size with both flags false; a null result leaves
			// the cover unset.
			Bitmap bitmap = ImageLoader.getInstance(activity).loadBitmap(
					activity.bookInfo.getCoverUrl(), "320x480", false, false);
			if (bitmap != null) {
				if (bitmap.isRecycled()) {
					// For a recycled bitmap the load is repeated with the third flag set to true,
					// and nothing is drawn in this pass.
					ImageLoader.getInstance(activity).loadBitmap(
							activity.bookInfo.getCoverUrl(), "320x480", true, false);
				} else {
					activity.appImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			}
		}

		// The rating value from bookInfo decides how the five star views are drawn.
		StarRatingImages.setStarRating(activity.bookInfo.getRating(), activity.starImage1,
				activity.starImage2, activity.starImage3, activity.starImage4,
				activity.starImage5);
		activity.appName.setText(activity.bookInfo.getTitle5());
		activity.appDownloadTimes.setText(activity.bookInfo.getDownloadTimes());
		activity.appLanguage.setText(activity.bookInfo.getLanguage());
		activity.appVersion.setText(activity.bookInfo.getVersion());
		activity.appSize.setText(activity.bookInfo.getSize());
		activity.appDeveloperName.setText(activity.bookInfo.getDeveloperName());
		// appCategory is filled with the author.
		activity.appCategory.setText(activity.bookInfo.getAuthor());
		activity.appPublishTime.setText(activity.bookInfo.getPublishTime());
		activity.appFee.setText(activity.bookInfo.getFee());
		activity.appDesc.setText(activity.bookInfo.getDescription());
		// The read and download buttons get their listeners only after the data is in place.
		activity.startReadingBtn.setOnClickListener(new OpenChapterListClickListener(activity));
		activity.downloadBookBtn.setOnClickListener(new ShowBookOptionsClickListener(activity));
	}

	/**
	 * Get Handler
	 */
	@Override
	public final Handler getHandler() {
		return handler;
	}

	/**
	 * Rate book operation
	 * 
	 * @param rate
	 *            The score that you give
	 */
	public final void rateBook(int rate) {
		// Reads the current user id; the rate history is recorded per user and book status value.
		UserDataStore dataStore = UserDataStore.getInstance(this);
		int uid = dataStore.getUser().getUserId();

		// When addRateHistory returns false, the first tip is shown and no server call is made.
		// Only a true result goes on to submit the score.
		boolean exist = dataStore.addRateHistory(bookInfo.getStatus(), uid);

		if (!exist) {
			TipAlert alert = new TipAlert(this, "谢谢，您已评分!", 0, 2,
					mainFrame);
			alert.show();
		} else {
			AppStoreService storeService = new AppStoreService(this);
			// getTotal sends uid, status and the chosen score. The returned int is turned into a
			// string for the star views, so the stars show the new total at once.
			int total = storeService.getTotal(uid, bookInfo.getStatus(), rate);
			StarRatingImages.setStarRating(total + "", starImage1, starImage2,
					starImage3, starImage4, starImage5);
			TipAlert alert = new TipAlert(this, "评分成功!", 1, 1,
					mainFrame);
			alert.show();
		}

	}

	/**
	 * Handles the given message on a background thread
	 * 
	 * @param message
	 *            Message content
	 */
	@Override
	public final void onMessage(String message) {
		// Each message starts its own AddReadingRecordThread, so onMessage returns without waiting
		// for the record to be added.
		AddReadingRecordThread addRead = new AddReadingRecordThread(this,
				message);
		addRead.start();
	}

	/**
	 * Reloads the book detail
	 */
	@Override
	public final void loadData() {
		// A reload takes the same path as the first load: refresh the UI, then start a new loader
		// thread.
		unregisterBouncePanelReceiver();
	}

	/**
	 * Context menu process
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Stays true for the four handled item ids. Any other id is passed to the superclass,
		// whose answer is returned.
		boolean isActioned = true;

		switch (item.getItemId()) {
		case 2011:
			// Items 2011 and 2021 both call showMessage with the book's status and differ only in
			// the first argument.
			showMessage("all", bookInfo.getStatus());
			break;
		case 2001:
			// The dialog gets the book status and the shared handler. The title feature is
			// requested before show, because window features must be set before the content is
			// shown.
			FriendsSelectorDialog dialog = new FriendsSelectorDialog(this,
					bookInfo.getStatus(), handler);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
			break;
		case 2021:
			showMessage("sns", bookInfo.getStatus());
			break;
		case 2031:
			UserApiImpl userApi = new UserApiImpl(this);
			// The token from UserApiImpl goes into the shared text as the user's ID, next to the
			// book title.
			String userId = userApi.getToken();
			ShareMessageSender send = new ShareMessageSender(this);
			send
					.send("发现一本很不错而且免费的小说《"
							+ bookInfo.getTitle5()
							+ "》，可以从这个网站上下载“书香小站”： http://wap.reader.example " +
							"，安装后记得加我为好友，我的ID是" + userId + "，咱们能免费发短信和图片了。");
			break;
		default:
			isActioned = super.onContextItemSelected(item);
		}
		return isActioned;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.book_detail);

		initMainViews(true);

		// Every view is bound here before any loader starts, because displayBookDetail reads them
		// without null checks.
		appImage = (ImageView) findViewById(R.id.appImage);
		starImage1 = (ImageView) findViewById(R.id.starImage1);
		starImage2 = (ImageView) findViewById(R.id.starImage2);
		starImage3 = (ImageView) findViewById(R.id.starImage3);
		starImage4 = (ImageView) findViewById(R.id.starImage4);
		starImage5 = (ImageView) findViewById(R.id.starImage5);

		sepLine1 = (ImageView) findViewById(R.id.sepLine1);
		sepLine2 = (ImageView) findViewById(R.id.sepLine2);
		sepLine3 = (ImageView) findViewById(R.id.sepLine3);
		sepLine4 = (ImageView) findViewById(R.id.sepLine4);

		goodIcon = (ImageView) findViewById(R.id.goodIcon);
		badIcon = (ImageView) findViewById(R.id.badIcon);

		appName = (TextView) findViewById(R.id.appName);
		appCategory = (TextView) findViewById(R.id.appCategory);
		appFee = (TextView) findViewById(R.id.appFee);
		appDownloadTimes = (TextView) findViewById(R.id.appDownloadTimes);
		appDesc = (TextView) findViewById(R.id.appDesc);
		appVersion = (TextView) findViewById(R.id.appVersion);
		appLanguage = (TextView) findViewById(R.id.appLanguage);
		appPublishTime = (TextView) findViewById(R.id.appPublishTime);
		appSize = (TextView) findViewById(R.id.appSize);
		appDeveloperName = (TextView) findViewById(R.id.appDeveloperName);
		goodText = (TextView) findViewById(R.id.goodText);
		badText = (TextView) findViewById(R.id.badText);

		userCommentsBtn = (Button) findViewById(R.id.userCommentsBtn);
		addToBookshelfBtn = (Button) findViewById(R.id.addToBookshelfBtn);
		startReadingBtn = (Button) findViewById(R.id.startReadingBtn);
		downloadBookBtn = (Button) findViewById(R.id.downloadBook);
		usersDownloadedBtn = (Button) findViewById(R.id.usersDownloaded);
		shareWithFriendsBtn = (Button) findViewById(R.id.shareWithFriendsBtn);

		goodRatingContainer = (View) findViewById(R.id.goodRatingContainer);
		badRatingContainer = (View) findViewById(R.id.badRatingContainer);

		initSettingNav();
		initExitNav();
		initRefreshNav();
		initMyBookshelfNav();
		initContinueReadingNav();
		initHomeNav(false);
		initFriendsNav(false);
		initBookmarkNav(false);
		initEventsNav(false);
		initMicroblogNav(false);

		// Without extras no load starts, and the views keep their layout defaults.
		if (getIntent().getExtras() != null) {

			if (getIntent().getExtras().get("APP_ID") != null) {

				// appId and domainUrl are read only when APP_ID is present. Otherwise appId stays
				// 0 and domainUrl null, yet the load below still runs.
				appId = getIntent().getExtras().getInt("APP_ID");
				domainUrl = getIntent().getExtras().getString("domainUrl");
			}

			unregisterBouncePanelReceiver();
		}

	}
}
