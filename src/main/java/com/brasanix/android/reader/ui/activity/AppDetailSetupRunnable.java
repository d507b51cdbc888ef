/*
 * Fills the app detail screen from activity.appInfo. It swaps the loading view for the detail
 * views, wires each button to its listener, picks a cover image, sets the star rating and copies
 * each text field from appInfo into its view. The cover is a bundled resource when the file name
 * at the end of the image URL is a key in BookCoverResourceMap's cover map; otherwise ImageLoader
 * supplies a 320x480 bitmap. Every step reads activity.appInfo, so appInfo must be set before this
 * runs.
 */
package com.brasanix.android.reader.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.resource.BookCoverResourceMap;
import com.brasanix.android.reader.resource.IntConstants;
import com.brasanix.android.reader.ui.activity.menu.ShareMenuListener;
import com.brasanix.android.reader.ui.image.ImageLoader;
import com.brasanix.android.reader.ui.image.StarRatingImages;

import java.util.HashMap;

final class AppDetailSetupRunnable implements Runnable {
    final AppDetailActivity activity;

    AppDetailSetupRunnable(AppDetailActivity appdetailactivity) {
        activity = appdetailactivity;
    }

    @Override
	public final void run() {
        HashMap hashmap;
        Bitmap bitmap;
        String s;
        // The loading view is hidden and the detail views shown before they are filled below.
        activity.refreshContent();
        AppDetailActivity.showDetailViews(activity);
        // When the app's state equals IntConstants.modeSecond, this button gets the user_playing
        // label; any other state leaves its current text.
        if (activity.appInfo.getState() == IntConstants.modeSecond.intValue())
            activity.usersDownloadedBtn.setText(R.string.user_playing);
        activity.goodRatingContainer.setOnClickListener(new RatingUpClickListener(this));
        activity.badRatingContainer.setOnClickListener(new RatingDownClickListener(this));
        activity.recommendFriendsBtn.setOnClickListener(new RecommendFriendsClickListener(this));
        activity.recommendFriendsBtn.setOnCreateContextMenuListener(new ShareMenuListener(false));
        activity.userCommentsBtn.setOnClickListener(new UserCommentsClickListener(this));
        activity.usersDownloadedBtn.setOnClickListener(new UsersDownloadedClickListener(this));
        activity.smsShareBtn.setOnClickListener(new AppShareClickListener(this));
        // Only the static cover map is used after this instance call.
        BookCoverResourceMap.getInstance();
        hashmap = BookCoverResourceMap.getCoverMap();
        s = "";
        // The key is the text after the last slash. For example, a URL ending in /covers/a12.png
        // gives a12.png. A URL with no slash gives the whole string, because lastIndexOf returns
        // -1 and substring starts at 0.
        if (activity.appInfo.getImageUrl() != null && !"".equals(activity.appInfo.getImageUrl()))
            s = activity.appInfo.getImageUrl().substring(1 + activity.appInfo.getImageUrl().lastIndexOf("/"));
        if (!hashmap.containsKey(s)) {
            // Names not found in the bundled map fall back to ImageLoader.
            bitmap = ImageLoader.getInstance(activity).loadBitmap(activity.appInfo.getImageUrl(), "320x480", false, false);
            // A null bitmap leaves the image view as it was. A recycled bitmap is not drawn;
            // loadBitmap is called again with the third argument set to true instead.
            if (bitmap != null)
                if (bitmap.isRecycled())
                    ImageLoader.getInstance(activity).loadBitmap(activity.appInfo.getImageUrl(), "320x480", true, false);
                else
                    activity.appImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } else {
            // Bundled covers are stored as Integer resource ids.
            activity.appImage.setBackgroundResource(((Integer) hashmap.get(s)).intValue());
        }
        // The five star views are passed in order so StarRatingImages can fill them from the
        // rating.
        StarRatingImages.setStarRating(activity.appInfo.getRating(), activity.starImage1, activity.starImage2, activity.starImage3, activity.starImage4, activity.starImage5);
        activity.appNameView.setText(activity.appInfo.getName());
        activity.appDownloadTimesView.setText(activity.appInfo.getDownloadTimes());
        activity.appLanguageView.setText(activity.appInfo.getLanguage());
        activity.appVersionView.setText(activity.appInfo.getVersion());
        activity.appSizeView.setText(activity.appInfo.getSize());
        activity.appDeveloperNameView.setText(activity.appInfo.getDeveloperName());
        // The category view is filled from getAuthor.
        activity.appCategoryView.setText(activity.appInfo.getAuthor());
        activity.appFeeView.setText(activity.appInfo.getFee());
        activity.appPublishTimeView.setText(activity.appInfo.getPublishTime());
        activity.appDescView.setText(activity.appInfo.getDescription());
        // The download button is wired last, after every field has been filled.
        activity.downloadBtn.setOnClickListener(new AddAppProfileClickListener(this));
    }
}
