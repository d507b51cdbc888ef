/*
 * Shows one microblog post and its optional reply, with every value taken from the launching
 * intent's extras. onCreate finds the views, copies each extra into a field, packs the post into a
 * ReadItem whose setters serve as slots, with the reply nested as a second ReadItem, and then
 * fills the header, counts, photo, source link and quoted text. Five action groups (reply, SMS
 * share, forward, reply list, favorite) each wire a container, an icon and a label to one shared
 * click listener and to touch listeners that are all given the icon. A main-thread Handler is
 * shared by image loading, the close button and the deferred reply display.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.adapter.MicroblogAdapter;
import com.brasanix.android.reader.ui.activity.holders.ReaderToolbarHolder;
import com.brasanix.android.reader.ui.image.ImageLoader2;
import com.brasanix.android.reader.ui.image.ImageLoader;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.ReadItem;

public class MicroblogDetailActivity extends BaseActivity {
	
	private RelativeLayout userInfoBar;
	private ImageView userPhoto;
	private ImageView mainPhoto;
	/**
	 * Package-private view and data fields can be reached by other classes in this package, such
	 * as the listeners and the runnable built with this activity.
	 */
	ImageView previewOrigImage;
	private TextView userNameText;
	private TextView mainContentText;
	private TextView publishTimeText;
	private TextView replyNumText;
	private TextView forwardNumText;
	private TextView sourceNameText;
	
	private RelativeLayout replyListContainer;
	private RelativeLayout replyContainer;
	private RelativeLayout forwardContainer;
	private RelativeLayout smsShareContainer;
	private RelativeLayout addFavoriteContainer;
	RelativeLayout replyImgBox;
	RelativeLayout maskLayer;
	
	private TextView replyListText;
	private TextView replyText;
	private TextView forwardText;
	private TextView smsShareText;
	private TextView addFavoriteText;
	
	private ImageView replyListImg;
	private ImageView replyImg;
	private ImageView forwardImg;
	private ImageView smsShareImg;
	private ImageView addFavoriteImg;
	
	ProgressBar detailPhotoProgressBar;
	ProgressBar replyPhotoProgressBar;
	private ProgressBar mainPhotoProgressBar;
	
	/**
	 * Created with the activity on the main thread, so work posted to it runs there.
	 */
	Handler handler = new Handler();
	
	int userId;
	int microblogId;
	int rootId;
	/**
	 * A value of 0 or above labels the favorite button as removal, and clearMarkId sets -1. An
	 * intent without markId yields 0, because Bundle.getInt returns 0 for a missing key.
	 */
	int markId;
	private int toUserId;
	private String icon;
	String userName;
	private String toUserName;
	String content;
	private String time;
	/**
	 * The counts are kept as text built from ints, so parsing them back into the ReadItem cannot
	 * fail.
	 */
	private String replyNumText2;
	private String forwardNumText2;
	int sourceCategoryId;
	int sourceProductId;
	private String sourceName;
	String sourceUrl;
	String imgUrl;
	String photoPath;
	private String replyContent;
	private String replyFromName;
	private String replyToName;
	private int replyFromUid;
	private int replyToUid;
	String replyImgUrl;
	String replyPhotoPath;
	private int type;
	private int replyCommType;
	/**
	 * Built only when the intent has extras.
	 */
	private ReadItem microblog;
	
	/**
	 * Created in onCreate; loadMainPhoto relies on it.
	 */
	private ImageLoader2 imageLoader;  
	
	private TextView microblogTitle;
	private Button closeButton;
	ImageView referContentHead;
	ImageView referContentFoot;
	TextView referTitle;
	TextView referContent;
	ImageView replyPhoto;
	
	/**
	 * These listeners are created with the activity object, before onCreate has assigned any view
	 * field.
	 */
	private View.OnClickListener userInfoClickListener = new MicroblogShareClickListener(this);
	
	private View.OnClickListener addFavoriteClickListener = new MicroblogDetailClickListener2(this);
	
	private View.OnClickListener forwardClickListener = new ShareClickListener(this);
	
	private View.OnClickListener smsShareClickListener = new MicroblogFavoriteClickListener(this);
	
	private View.OnClickListener replyClickListener = new ReplyClickListener(this);
	
	private View.OnClickListener replyListClickListener = new OpenDetailDialogClickListener(this);
	
	/**
	 * setContentView must come before the findViewById calls, and imageLoader must exist before
	 * the photo load further down.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.microblog_detail);
		
		imageLoader = new ImageLoader2(this);
		
		setTitleBarVisible(true);
		setBackButtonVisible(false);
		setHomeButtonVisible(false);
		setSearchButtonVisible(false);
		setMenuButtonVisible(false);
		
		setRefreshButtonVisible(true);
		initBackButton();
		initHomeButton();
		initSearchButton();
		
		initMenuButton();
		initRefreshButton();
		
		userInfoBar = (RelativeLayout) findViewById(R.id.userInfoBar);
		userPhoto = (ImageView) findViewById(R.id.userPhoto);
		mainPhoto = (ImageView) findViewById(R.id.mainPhoto);
		replyPhoto = (ImageView) findViewById(R.id.replyPhoto);
		previewOrigImage = (ImageView) findViewById(R.id.previewOrigImage);
		userNameText = (TextView) findViewById(R.id.userNameText);
		mainContentText = (TextView) findViewById(R.id.mainContent);
		publishTimeText = (TextView) findViewById(R.id.publishTime);
		replyNumText = (TextView) findViewById(R.id.replyNum);
		forwardNumText = (TextView) findViewById(R.id.forwardNum);
		microblogTitle = (TextView) findViewById(R.id.microblogTitle);
		sourceNameText = (TextView) findViewById(R.id.sourceName);
		closeButton = (Button) findViewById(R.id.closeBtn);
		
		replyListContainer = (RelativeLayout) findViewById(R.id.replyListContainer);
		replyContainer = (RelativeLayout) findViewById(R.id.replyContainer);
		forwardContainer = (RelativeLayout) findViewById(R.id.forwardContainer);
		smsShareContainer = (RelativeLayout) findViewById(R.id.smsShareContainer);
		addFavoriteContainer = (RelativeLayout) findViewById(R.id.addFavoriteContainer);
		replyImgBox = (RelativeLayout) findViewById(R.id.replyImgBox);
		maskLayer = (RelativeLayout) findViewById(R.id.maskLayer);
		
		replyListText = (TextView) findViewById(R.id.replyListText);
		replyText = (TextView) findViewById(R.id.replyText);
		forwardText = (TextView) findViewById(R.id.forwardText);
		smsShareText = (TextView) findViewById(R.id.smsShareText);
		addFavoriteText = (TextView) findViewById(R.id.addFavoriteText);
		
		replyListImg = (ImageView) findViewById(R.id.replyListImg);
		replyImg = (ImageView) findViewById(R.id.replyImg);
		forwardImg = (ImageView) findViewById(R.id.forwardImg);
		smsShareImg = (ImageView) findViewById(R.id.smsShareImg);
		addFavoriteImg = (ImageView) findViewById(R.id.addFavoriteImg);
		
		referContentHead = (ImageView) findViewById(R.id.referContentHead);
		referContentFoot = (ImageView) findViewById(R.id.referContentFoot);
		referTitle = (TextView) findViewById(R.id.referTitle);
		referContent = (TextView) findViewById(R.id.referContent);
		
		mainPhotoProgressBar = (ProgressBar) findViewById(R.id.mainPhotoProgressBar);
		replyPhotoProgressBar = (ProgressBar) findViewById(R.id.replyPhotoProgressBar);
		detailPhotoProgressBar = (ProgressBar) findViewById(R.id.detailPhotoProgressBar);
		
		// The close button has separate touch and click listeners, and only the touch listener is
		// given the shared handler.
		closeButton.setOnTouchListener(new PressTouchListener(closeButton,R.drawable.lib_write_button1_n,R.drawable.lib_write_button1_h,handler, true));
		closeButton.setOnClickListener(new PostRefreshClickListener(this));
		previewOrigImage.setOnClickListener(new MicroblogDetailClickListener3(this));
		maskLayer.setOnClickListener(new MicroblogNoOpClickListener(this));
		
		// Without extras every field keeps its default (ints 0, strings null), and microblog is
		// never built.
		if (getIntent().getExtras() != null) {
			userId = getIntent().getExtras().getInt("userId");
			microblogId = getIntent().getExtras().getInt("id");
			rootId = getIntent().getExtras().getInt("rootId");
			markId = getIntent().getExtras().getInt("markId");
			toUserId = getIntent().getExtras().getInt("toUserId");
			icon = getIntent().getExtras().getString("icon");
	        userName = getIntent().getExtras().getString("userName");
	        toUserName = getIntent().getExtras().getString("toUserName");
	        content = getIntent().getExtras().getString("content");
	        time = getIntent().getExtras().getString("time");
	        // The ints become strings here so they can go straight into the count labels.
	        replyNumText2 = getIntent().getExtras().getInt("replyNum") + "";
	        forwardNumText2 = getIntent().getExtras().getInt("forwardNum") + "";
	        
	        imgUrl = getIntent().getStringExtra("imgUrl");
	        photoPath = getIntent().getStringExtra("photoPath");
	        replyContent = getIntent().getExtras().getString("replyContent");
	        replyFromName = getIntent().getExtras().getString("replyFromName");
	        replyToName = getIntent().getExtras().getString("replyToName");
	        replyFromUid = getIntent().getExtras().getInt("replyFromUid");
	        replyToUid = getIntent().getExtras().getInt("replyToUid");
	        replyImgUrl = getIntent().getStringExtra("replyImgUrl");
	        replyPhotoPath = getIntent().getStringExtra("replyPhotoPath");
	        type = getIntent().getExtras().getInt("type");
	        replyCommType = getIntent().getExtras().getInt("replyCommType");
	        sourceCategoryId = getIntent().getExtras().getInt("sourceCategoryId");
	        sourceName = getIntent().getExtras().getString("sourceName");
	        sourceUrl = getIntent().getExtras().getString("sourceUrl");
	        sourceProductId = getIntent().getExtras().getInt("sourceProductId");
	        
	        // ReadItem setters are used as slots: categoryId holds the post id, imageUrl the user
	        // name, title4 the content, author the time, position2 and size the reply and forward
	        // counts, likeCount the source category, description the source name, replyCount the
	        // source product id, and icon the source url. The list screen's context menu reads
	        // these same slots, such as categoryId as the id for reply, forward and favorite.
	        microblog = new ReadItem();
	        microblog.setType(userId);
	        microblog.setCategoryId(microblogId);
	        microblog.setPage(rootId);
	        microblog.setFlag(toUserId);
	        microblog.setLink(icon);
	        microblog.setImageUrl(userName);
	        microblog.setSummary(toUserName);
	        microblog.setTitle4(content);
	        microblog.setAuthor(time);
	        microblog.setPosition2(Integer.parseInt(replyNumText2));
	        microblog.setSize(Integer.parseInt(forwardNumText2));
	        microblog.setOrder(type);
	        microblog.setLikeCount(sourceCategoryId);
	        microblog.setImgBaseUrl(imgUrl);
	        microblog.setPhotoPath(photoPath);
	        microblog.setDescription(sourceName);
	        microblog.setReplyCount(sourceProductId);
	        microblog.setIcon(sourceUrl);
	        
	        // The reply is packed the same way into its own ReadItem and attached with setReply:
	        // date holds the sender name, groupId and flag hold the two user ids, and order holds
	        // the reply type.
	        ReadItem replyMicroblog = new ReadItem();
	        replyMicroblog.setTitle4(replyContent);
	        replyMicroblog.setDate(replyFromName);
	        replyMicroblog.setSummary(replyToName);
	        replyMicroblog.setGroupId(replyFromUid);
	        replyMicroblog.setFlag(replyToUid);
	        replyMicroblog.setOrder(replyCommType);
	        replyMicroblog.setImgBaseUrl(replyImgUrl);
	        replyMicroblog.setPhotoPath(replyPhotoPath);
	        microblog.setReply(replyMicroblog);
		}
		
		// The avatar loads through the static ImageLoader with the shared handler, separately from
		// the ImageLoader2 instance used for the main photo.
		ImageLoader.loadImage(userPhoto, icon+"", this, handler);
        userNameText.setText(userName);
        mainContentText.setText(content);
        publishTimeText.setText(time);
        replyNumText.setText("回复：" + replyNumText2);
        forwardNumText.setText("转发：" + forwardNumText2);
        
        // The photo is shown only when both the base url and the path are non-empty. The request
        // is their concatenation at size 100x100, so a base of A/ and a path of b.jpg give
        // A/b.jpg. The progress bar is made visible first and handed to the load.
        if (imgUrl != null && !"".equals(imgUrl) && photoPath != null && !"".equals(photoPath)) {
        	mainPhoto.setVisibility(View.VISIBLE);
        	mainPhotoProgressBar.setVisibility(View.VISIBLE); 
            loadMainPhoto(imgUrl + photoPath, "100x100", mainPhoto, mainPhotoProgressBar);
            mainPhoto.setOnClickListener(new MicroblogDetailClickListener(this));
        }
        
        // Runs only at creation, so a later change to markId does not relabel the button here.
        if (markId >= 0) {
        	addFavoriteText.setText(R.string.remove_mb_favorite);
        }
        
        // A null or empty reply leaves the reply area as the layout has it; otherwise the reply
        // display is posted to the handler, so it runs only after onCreate has returned.
        if (replyContent == null || "".equals(replyContent)) {
        }
        else {
        	handler.post(new MicroblogDetailShowRunnable(this));
        }
        
        // INVISIBLE keeps the source line's space in the layout. A non-zero product id shows the
        // source name underlined through Html.fromHtml, with 来自： in front.
        if (sourceProductId == 0) {
            sourceNameText.setVisibility(View.INVISIBLE);
        }
        else {
        	sourceNameText.setText(Html.fromHtml("<u>来自：" + sourceName + "</u>"));
        	sourceNameText.setOnClickListener(new MicroblogShareClickListener2(this));
        }
        
        // The holder points the adapter's title, date and page slots at this screen's title and
        // quoted-text views, so the shared static binder fills these views from microblog.
        ReaderToolbarHolder readerToolbarHolder = new ReaderToolbarHolder();
        readerToolbarHolder.setTitleView(microblogTitle);
        readerToolbarHolder.setDateView(referTitle);
        readerToolbarHolder.setPageView(referContent);
		MicroblogAdapter.bindMicroblogText(this, readerToolbarHolder, microblog);   
		
		/*微博顶栏点击*/
		userInfoBar.setOnClickListener(userInfoClickListener);
		// One listener object serves the bar, the avatar and the name.
		userPhoto.setOnClickListener(userInfoClickListener);
		userNameText.setOnClickListener(userInfoClickListener);
		/*回复*/
		replyContainer.setOnClickListener(replyClickListener);
		replyImg.setOnClickListener(replyClickListener);
		replyText.setOnClickListener(replyClickListener);
		// Each view gets its own touch listener, but all three are given replyImg and the same two
		// drawables.
		replyContainer.setOnTouchListener(new MicroblogDetailTouchListener(this, replyImg, R.drawable.sns_popbar_5_n, R.drawable.sns_popbar_5_h));
		replyImg.setOnTouchListener(new MicroblogDetailTouchListener(this, replyImg, R.drawable.sns_popbar_5_n, R.drawable.sns_popbar_5_h));
		replyText.setOnTouchListener(new MicroblogDetailTouchListener(this, replyImg, R.drawable.sns_popbar_5_n, R.drawable.sns_popbar_5_h));
		/*短信分享*/
		smsShareContainer.setOnClickListener(smsShareClickListener);
		// The SMS group follows the reply pattern with its own icon and drawables, and the
		// forward, reply-list and favorite groups below do the same.
		smsShareImg.setOnClickListener(smsShareClickListener);
		smsShareText.setOnClickListener(smsShareClickListener);
		smsShareContainer.setOnTouchListener(new MicroblogDetailTouchListener(this, smsShareImg, R.drawable.sns_popbar_4_n, R.drawable.sns_popbar_4_h));
		smsShareImg.setOnTouchListener(new MicroblogDetailTouchListener(this, smsShareImg, R.drawable.sns_popbar_4_n, R.drawable.sns_popbar_4_h));
		smsShareText.setOnTouchListener(new MicroblogDetailTouchListener(this, smsShareImg, R.drawable.sns_popbar_4_n, R.drawable.sns_popbar_4_h));
		/*转发*/
		forwardContainer.setOnClickListener(forwardClickListener);
		forwardImg.setOnClickListener(forwardClickListener);
		forwardText.setOnClickListener(forwardClickListener);
		forwardContainer.setOnTouchListener(new MicroblogDetailTouchListener(this, forwardImg, R.drawable.sns_popbar_2_n, R.drawable.sns_popbar_2_h));
		forwardImg.setOnTouchListener(new MicroblogDetailTouchListener(this, forwardImg, R.drawable.sns_popbar_2_n, R.drawable.sns_popbar_2_h));
		forwardText.setOnTouchListener(new MicroblogDetailTouchListener(this, forwardImg, R.drawable.sns_popbar_2_n, R.drawable.sns_popbar_2_h));
		/*回复列表*/
		replyListContainer.setOnClickListener(replyListClickListener);
		replyListImg.setOnClickListener(replyListClickListener);
		replyListText.setOnClickListener(replyListClickListener);
		replyListContainer.setOnTouchListener(new MicroblogDetailTouchListener(this, replyListImg, R.drawable.sns_popbar_6_n, R.drawable.sns_popbar_6_h));
		replyListImg.setOnTouchListener(new MicroblogDetailTouchListener(this, replyListImg, R.drawable.sns_popbar_6_n, R.drawable.sns_popbar_6_h));
		replyListText.setOnTouchListener(new MicroblogDetailTouchListener(this, replyListImg, R.drawable.sns_popbar_6_n, R.drawable.sns_popbar_6_h));
		/*加入收藏夹*/
		addFavoriteContainer.setOnClickListener(addFavoriteClickListener);
		addFavoriteImg.setOnClickListener(addFavoriteClickListener);
		addFavoriteText.setOnClickListener(addFavoriteClickListener);
		addFavoriteContainer.setOnTouchListener(new MicroblogDetailTouchListener(this, addFavoriteImg, R.drawable.sns_popbar_13_n, R.drawable.sns_popbar_13_h));
		addFavoriteImg.setOnTouchListener(new MicroblogDetailTouchListener(this, addFavoriteImg, R.drawable.sns_popbar_13_n, R.drawable.sns_popbar_13_h));
		addFavoriteText.setOnTouchListener(new MicroblogDetailTouchListener(this, addFavoriteImg, R.drawable.sns_popbar_13_n, R.drawable.sns_popbar_13_h));
	}
	
    /**
     * Needs imageLoader from onCreate. photoUrl + "" passes a String, the two true flags go to
     * loadBitmap unchanged, and ImageLoadCallback receives the target view and its progress bar.
     */
    final void loadMainPhoto(String photoUrl, String imageSize, ImageView mainPhoto, ProgressBar bar) {
		
		imageLoader.loadBitmap(photoUrl + "", imageSize, true, true,	new ImageLoadCallback(this, mainPhoto, bar));
	}
    
    /**
     * -1 fails the markId >= 0 test. This call does not relabel addFavoriteText, which
     * getAddFavoriteText exposes.
     */
    public final void clearMarkId() {
		markId = -1;
	}
    
    public final TextView getAddFavoriteText() {
		return addFavoriteText;
	}

	public final void recordStatistics() {
	}

	/**
	 * Everything shown comes from the launching intent, so there is nothing to reload.
	 */
	@Override
	public final void loadData() {
	}

	@Override
	public final Handler getHandler() {
		// The main-thread handler built at construction.
		return handler;
	}
	
}
