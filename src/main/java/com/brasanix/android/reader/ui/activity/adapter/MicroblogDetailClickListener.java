/*
 * Opens the detail view for a tapped microblog item. Orders 12, 13 and 14 are routed through
 * ActivityNavigator. Every other order starts MicroblogDetailActivity with the same 27 extra keys,
 * taken from the item and, where present, from its parent item. Order 3 fills those keys
 * differently from the other orders, and each parent lookup falls back to 0 or an empty string
 * when there is no parent.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.ui.activity.MicroblogDetailActivity;
import com.brasanix.android.reader.ui.actions.ActivityNavigator;
import com.brasanix.android.reader.ui.model.ReadItem;

final class MicroblogDetailClickListener implements View.OnClickListener {
    private MicroblogAdapter owner;
    private final ReadItem item;

    MicroblogDetailClickListener(final MicroblogAdapter owner, final ReadItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // These three order codes hand the page index, order, category id and banner to
        // ActivityNavigator instead of opening the detail screen.
        if (this.item.getOrder() == 14 || this.item.getOrder() == 13 || this.item.getOrder() == 12) {
            new ActivityNavigator().route(this.owner.activity, this.item.getPageIndex(), this.item.getOrder(), this.item.getCategoryId(), this.item.getBanner());
            return;
        }
        final Intent intent = new Intent(this.owner.activity, MicroblogDetailActivity.class);
        // For order 3, content, imgUrl, photoPath and the replyImgUrl and replyPhotoPath extras
        // come from the parent item rather than the item itself.
        if (this.item.getOrder() == 3) {
            intent.putExtra("userId", this.item.getType());
            intent.putExtra("id", this.item.getCategoryId());
            intent.putExtra("rootId", this.item.getPage());
            intent.putExtra("icon", this.item.getLink());
            intent.putExtra("userName", this.item.getImageUrl());
            intent.putExtra("toUserId", this.item.getFlag());
            intent.putExtra("toUserName", this.item.getSummary());
            String title4;
            // Both a missing parent and a parent without title4 give an empty string, so content
            // is never null on this path.
            if (this.item.getParent() == null || this.item.getParent().getTitle4() == null) {
                title4 = "";
            }
            else {
                title4 = this.item.getParent().getTitle4();
            }
            intent.putExtra("content", title4);
            intent.putExtra("time", this.item.getAuthor());
            // replyNum and forwardNum come from the item's position2 and size getters as they
            // stand.
            intent.putExtra("replyNum", this.item.getPosition2());
            intent.putExtra("forwardNum", this.item.getSize());
            final String s = "imgUrl";
            String pictureUrl;
            // Here only the parent's presence is checked, so the parent's own value is passed
            // through unchanged.
            if (this.item.getParent() == null) {
                pictureUrl = "";
            }
            else {
                pictureUrl = this.item.getParent().getPictureUrl();
            }
            intent.putExtra(s, pictureUrl);
            final String s2 = "photoPath";
            String authorName;
            if (this.item.getParent() == null) {
                authorName = "";
            }
            else {
                authorName = this.item.getParent().getAuthorName();
            }
            intent.putExtra(s2, authorName);
            intent.putExtra("type", this.item.getOrder());
            // The reply sender and target ids, names and content are fixed at 0, 0 and three empty
            // strings on this path, even when a parent exists.
            intent.putExtra("replyFromUid", 0);
            intent.putExtra("replyToUid", 0);
            intent.putExtra("replyFromName", "");
            intent.putExtra("replyToName", "");
            intent.putExtra("replyContent", "");
            final String s3 = "replyImgUrl";
            String pictureUrl2;
            if (this.item.getParent() == null) {
                pictureUrl2 = "";
            }
            else {
                pictureUrl2 = this.item.getParent().getPictureUrl();
            }
            intent.putExtra(s3, pictureUrl2);
            final String s4 = "replyPhotoPath";
            String authorName2;
            if (this.item.getParent() == null) {
                authorName2 = "";
            }
            else {
                authorName2 = this.item.getParent().getAuthorName();
            }
            intent.putExtra(s4, authorName2);
            // markId is -1 on both paths.
            intent.putExtra("markId", -1);
            final String s5 = "replyCommType";
            int order;
            if (this.item.getParent() == null) {
                order = 0;
            }
            else {
                order = this.item.getParent().getOrder();
            }
            intent.putExtra(s5, order);
            // The source extras come from the item on both paths, read from its likeCount,
            // description, replyCount and icon getters.
            intent.putExtra("sourceCategoryId", this.item.getLikeCount());
            intent.putExtra("sourceName", this.item.getDescription());
            intent.putExtra("sourceProductId", this.item.getReplyCount());
            intent.putExtra("sourceUrl", this.item.getIcon());
            // Starting from the owner's activity rather than an application context lets the new
            // screen join that activity's task without FLAG_ACTIVITY_NEW_TASK.
            this.owner.activity.startActivity(intent);
            return;
        }
        // Any other order reads content, imgUrl and photoPath from the item itself and fills all
        // eight reply extras from the parent.
        intent.putExtra("userId", this.item.getType());
        intent.putExtra("id", this.item.getCategoryId());
        intent.putExtra("rootId", this.item.getPage());
        intent.putExtra("icon", this.item.getLink());
        intent.putExtra("userName", this.item.getImageUrl());
        // Intent extras are stored by key, so the different put order from the order 3 path does
        // not change the result.
        intent.putExtra("toUserName", this.item.getSummary());
        intent.putExtra("toUserId", this.item.getFlag());
        intent.putExtra("content", this.item.getTitle4());
        intent.putExtra("time", this.item.getAuthor());
        intent.putExtra("replyNum", this.item.getPosition2());
        intent.putExtra("forwardNum", this.item.getSize());
        intent.putExtra("imgUrl", this.item.getPictureUrl());
        intent.putExtra("photoPath", this.item.getAuthorName());
        intent.putExtra("type", this.item.getOrder());
        final String s6 = "replyFromUid";
        int type;
        // With no parent, each reply extra defaults to 0 for numbers and an empty string for text;
        // with a parent, the getters' values pass through unchecked.
        if (this.item.getParent() == null) {
            type = 0;
        }
        else {
            type = this.item.getParent().getType();
        }
        intent.putExtra(s6, type);
        final String s7 = "replyToUid";
        int flag;
        if (this.item.getParent() == null) {
            flag = 0;
        }
        else {
            flag = this.item.getParent().getFlag();
        }
        intent.putExtra(s7, flag);
        final String s8 = "replyFromName";
        String imageUrl;
        if (this.item.getParent() == null) {
            imageUrl = "";
        }
        else {
            imageUrl = this.item.getParent().getImageUrl();
        }
        intent.putExtra(s8, imageUrl);
        final String s9 = "replyToName";
        String summary;
        if (this.item.getParent() == null) {
            summary = "";
        }
        else {
            summary = this.item.getParent().getSummary();
        }
        intent.putExtra(s9, summary);
        final String s10 = "replyContent";
        String title5;
        if (this.item.getParent() == null) {
            title5 = "";
        }
        else {
            title5 = this.item.getParent().getTitle4();
        }
        intent.putExtra(s10, title5);
        final String s11 = "replyCommType";
        int order2;
        if (this.item.getParent() == null) {
            order2 = 0;
        }
        else {
            order2 = this.item.getParent().getOrder();
        }
        intent.putExtra(s11, order2);
        final String s12 = "replyImgUrl";
        String pictureUrl3;
        if (this.item.getParent() == null) {
            pictureUrl3 = "";
        }
        else {
            pictureUrl3 = this.item.getParent().getPictureUrl();
        }
        intent.putExtra(s12, pictureUrl3);
        final String s13 = "replyPhotoPath";
        String authorName3;
        if (this.item.getParent() == null) {
            authorName3 = "";
        }
        else {
            authorName3 = this.item.getParent().getAuthorName();
        }
        intent.putExtra(s13, authorName3);
        intent.putExtra("markId", -1);
        intent.putExtra("sourceCategoryId", this.item.getLikeCount());
        intent.putExtra("sourceName", this.item.getDescription());
        intent.putExtra("sourceProductId", this.item.getReplyCount());
        intent.putExtra("sourceUrl", this.item.getIcon());
        this.owner.activity.startActivity(intent);
    }
}
