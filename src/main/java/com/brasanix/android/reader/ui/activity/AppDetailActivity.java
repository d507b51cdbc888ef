/*
 * Shows one app's details. onCreate binds every view, reads the app id, category and domain from
 * the intent extras, and starts AppDetailLoadThread; loadData starts that same thread again. The
 * static helpers take the activity as an argument and work on its package-visible fields.
 * postRefresh queues AppDetailSetupRunnable on the activity's handler, so view setup runs on that
 * handler's thread. submitRating records at most one rating per user through UserDataStore before
 * sending it, and the context menu shares the app through a friend picker or showMessage.
 */
package com.brasanix.android.reader.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.resource.IntConstants;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.ui.image.StarRatingImages;
import com.brasanix.android.reader.ui.model.BookInfo2;
import com.brasanix.android.reader.ui.widgets.FriendsSelectorDialog;
import com.brasanix.android.reader.ui.widgets.TipAlert;

public class AppDetailActivity extends BaseActivity
{
  Button downloadBtn;
  ImageView badIcon;
  TextView appDownloadTimesView;
  TextView appLanguageView;
  String domainUrl;
  View badRatingContainer;
  ImageView starImage3;
  Button smsShareBtn;
  TextView appPublishTimeView;
  ImageView goodIcon;
  Button usersDownloadedBtn;
  TextView appNameView;
  TextView appSizeView;
  /**
   * The dialog, rating and share paths all read this, so it must be set before any of them runs.
   */
  BookInfo2 appInfo;
  ImageView sepLine4;
  View goodRatingContainer;
  ImageView sepLine3;
  Button userCommentsBtn;
  ImageView starImage4;
  ImageView starImage2;
  ImageView appImage;
  TextView badText;
  TextView appDeveloperNameView;
  ImageView starImage1;
  TextView goodText;
  TextView appCategoryView;
  ImageView sepLine1;
  ImageView sepLine2;
  TextView appFeeView;
  TextView appVersionView;
  ImageView starImage5;
  TextView appDescView;
  /**
   * Stays 0 when the intent carries no APP_ID extra.
   */
  int appId = 0;
  /**
   * Kept only when the intent has no APP_ID; otherwise the CATEGORY_ID read replaces it.
   */
  int categoryId = IntConstants.modeThird;
  Button recommendFriendsBtn;

  Handler handler = new Handler();

  /**
   * Each call starts a new thread, so two calls in a row run two loads at the same time.
   */
  private void startDetailLoad()
  {
    new AppDetailLoadThread(this).start();
  }

  /**
   * The message is the app title followed by a fixed suffix. The positive button goes to
   * OpenDownloadsClickListener and the negative button to ConfirmDialogClickListener, both bound
   * to this activity.
   */
  static void showDownloadQueueDialog(AppDetailActivity activity)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle("下载提示");
    builder.setMessage(new StringBuilder(String.valueOf(activity.appInfo.getTitle5())).append("已经进入下载队列").toString());
    builder.setPositiveButton("下载队列", new OpenDownloadsClickListener(activity));
    builder.setNegativeButton("取消", new ConfirmDialogClickListener(activity));
    builder.show();
  }

  // Hands the detail refresh over to the handler's thread.
  static void postRefresh(AppDetailActivity activity)
  {
    activity.handler.post(new AppDetailSetupRunnable(activity));
  }

  /**
   * Passes 0, which is View.VISIBLE, to the image, stars, separators, rating icons and buttons;
   * the text fields and the two rating containers keep their visibility.
   */
  static void showDetailViews(AppDetailActivity activity)
  {
    activity.appImage.setVisibility(0);
    activity.starImage1.setVisibility(0);
    activity.starImage2.setVisibility(0);
    activity.starImage3.setVisibility(0);
    activity.starImage4.setVisibility(0);
    activity.starImage5.setVisibility(0);
    activity.sepLine1.setVisibility(0);
    activity.sepLine2.setVisibility(0);
    activity.sepLine3.setVisibility(0);
    activity.sepLine4.setVisibility(0);
    activity.goodIcon.setVisibility(0);
    activity.badIcon.setVisibility(0);
    activity.goodText.setVisibility(0);
    activity.badText.setVisibility(0);
    activity.userCommentsBtn.setVisibility(0);
    activity.recommendFriendsBtn.setVisibility(0);
    activity.downloadBtn.setVisibility(0);
    activity.usersDownloadedBtn.setVisibility(0);
    activity.smsShareBtn.setVisibility(0);
  }

  @Override
  public final Handler getHandler() {
    return this.handler;
  }

  /**
   * Records the user's rating and then sends it, redrawing the stars from the total that comes
   * back.
   */
  public final void submitRating(int rateStar)
  {
    UserDataStore dataStore = UserDataStore.getInstance(this);
    int userId = dataStore.getUser().getId();
    // The history is keyed by the app's status value and the user id; a false result shows the
    // already-rated tip and sends nothing.
    if (!dataStore.addRateHistory(this.appInfo.getStatus(), userId)) {
      TipAlert tip = new TipAlert(this,"谢谢，您已评分!", 0, 2, this.mainFrame);
      tip.show();
    } else {
      AppStoreService appStoreService = new AppStoreService(this);
      // The returned total is turned into text for the star helper, so a total of 4 is passed as
      // "4".
      int rating = appStoreService.getTotal(userId, this.appInfo.getStatus(), rateStar);
      StarRatingImages.setStarRating(rating+"", this.starImage1, this.starImage2, this.starImage3, this.starImage4, this.starImage5);
      TipAlert tip = new TipAlert(this,"评分成功!", 1, 1, this.mainFrame);
      tip.show();
    }
  }

  @Override
  public final void loadData()
  {
    startDetailLoad();
  }

  /**
   * Each share item acts on appInfo's status value; an unknown item id falls through to the base
   * class.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    boolean isSelected = true;
    FriendsSelectorDialog friendsSelectorDialog = null;
    switch (item.getItemId()) {
    case 2001:
      friendsSelectorDialog = new FriendsSelectorDialog(this, this.appInfo.getStatus(), this.handler);

      // Feature 1 is Window.FEATURE_NO_TITLE, and Android requires the request before the dialog
      // is shown.
      friendsSelectorDialog.requestWindowFeature(1);
      friendsSelectorDialog.show();

      break;
    case 2011:
      showMessage("all", this.appInfo.getStatus());
      break;
    case 2021:
      showMessage("sns", this.appInfo.getStatus());
      break;
    default:
      isSelected = super.onContextItemSelected(item);
    }

    return isSelected;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_detail);

    super.initMainViews(true);

    appImage = ((ImageView)findViewById(R.id.appImage));
    starImage1 = ((ImageView)findViewById(R.id.starImage1));
    starImage2 = ((ImageView)findViewById(R.id.starImage2));
    starImage3 = ((ImageView)findViewById(R.id.starImage3));
    starImage4 = ((ImageView)findViewById(R.id.starImage4));
    starImage5 = ((ImageView)findViewById(R.id.starImage5));
    sepLine1 = ((ImageView)findViewById(R.id.sepLine1));
    sepLine2 = ((ImageView)findViewById(R.id.sepLine2));
    sepLine3 = ((ImageView)findViewById(R.id.sepLine3));
    sepLine4 = ((ImageView)findViewById(R.id.sepLine4));
    goodIcon = ((ImageView)findViewById(R.id.goodIcon));
    badIcon = ((ImageView)findViewById(R.id.badIcon));
    appNameView = ((TextView)findViewById(R.id.appName));
    appCategoryView = ((TextView)findViewById(R.id.appCategory));
    appFeeView = ((TextView)findViewById(R.id.appFee));
    appDownloadTimesView = ((TextView)findViewById(R.id.appDownloadTimes));
    appDescView = ((TextView)findViewById(R.id.appDesc));
    appVersionView = ((TextView)findViewById(R.id.appVersion));
    appLanguageView = ((TextView)findViewById(R.id.appLanguage));
    appPublishTimeView = ((TextView)findViewById(R.id.appPublishTime));
    appSizeView = ((TextView)findViewById(R.id.appSize));
    appDeveloperNameView = ((TextView)findViewById(R.id.appDeveloperName));
    goodText = ((TextView)findViewById(R.id.goodText));
    badText = ((TextView)findViewById(R.id.badText));
    userCommentsBtn = ((Button)findViewById(R.id.userCommentsBtn));
    recommendFriendsBtn = ((Button)findViewById(R.id.recommendFriendsBtn));
    downloadBtn = ((Button)findViewById(R.id.downloadBtn));
    usersDownloadedBtn = ((Button)findViewById(R.id.usersDownloaded));
    smsShareBtn = ((Button)findViewById(R.id.smsShareBtn));
    goodRatingContainer = findViewById(R.id.goodRatingContainer);
    badRatingContainer = findViewById(R.id.badRatingContainer);

    super.initSettingNav();
    super.initExitNav();
    super.initRefreshNav();
    super.initMyBookshelfNav();
    super.initContinueReadingNav();

    super.initHomeNav(false);

    super.initFriendsNav(false);

    super.initBookmarkNav(false);

    super.initEventsNav(false);

    super.initMicroblogNav(false);

    // With no extras at all, nothing loads until loadData is called.
    if (getIntent().getExtras() != null)
    {
      if (getIntent().getExtras().get("APP_ID") != null)
      {
        this.appId = getIntent().getExtras().getInt("APP_ID");

        // Bundle.getInt returns 0 for a missing key, so an intent with APP_ID but no CATEGORY_ID
        // leaves categoryId at 0, not at its default.
        this.categoryId = getIntent().getExtras().getInt("CATEGORY_ID");

        this.domainUrl = getIntent().getExtras().getString("domainUrl");
      }
      // Runs whenever extras exist, even without APP_ID, in which case the load uses appId 0.
      startDetailLoad();
    }
  }
}
