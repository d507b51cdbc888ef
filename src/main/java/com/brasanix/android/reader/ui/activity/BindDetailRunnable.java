/*
 * Fills the message detail views of a BaseActivity from its currentMessage and wires their click
 * handlers. Run it after currentMessage is set. Each run replaces the texts and listeners, loads
 * the sender photo through ImageLoader with the activity's handler, and finally marks the message
 * read in UserDataStore.
 */
package com.brasanix.android.reader.ui.activity;

import android.text.Html;
import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.image.ImageLoader;

final class BindDetailRunnable implements Runnable {
    final BaseActivity activity;

    BindDetailRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // group -10 marks a feedback message
        if (activity.currentMessage.getGroupId() == -10) {
            // Passes INVISIBLE to postUpdateWithValue for feedback messages and VISIBLE for every
            // other group, and sets the matching label on privateTalkToMsgBoxText.
            BaseActivity.postUpdateWithValue(activity,
                    View.INVISIBLE);
            activity.privateTalkToMsgBoxText.setText(R.string.feedback);
        } else {
            BaseActivity.postUpdateWithValue(activity,
                    View.VISIBLE);
            activity.privateTalkToMsgBoxText.setText(R.string.title_send_msg_reply);
        }
        activity.msgTitleText.setText(activity.currentMessage.getDate());
        activity.msgTimeText.setText(activity.currentMessage.getAuthor());
        // A positive favorite count appends a blue HTML "click to view" hint and adds a click
        // listener. A count of zero or less shows the plain title and sets no listener, so one set
        // by an earlier run stays.
        if (activity.currentMessage.getFavoriteCount() > 0) {
            activity.msgBodyText.setText(
                    Html.fromHtml(activity.currentMessage.getTitle4() + "<font color=blue>(点击查看)</font>"));
            activity.msgBodyText.setOnClickListener(new PostSenderAltClickListener(this));
        } else {
            activity.msgBodyText.setText(activity.currentMessage.getTitle4());
        }
        // A zero reply count hides newMsgText. Any other count shows the description as underlined
        // "from:" HTML and attaches a PostSenderClickListener.
        if (activity.currentMessage.getReplyCount() == 0) {
            activity.newMsgText.setVisibility(View.INVISIBLE);
        } else {
            activity.newMsgText.setVisibility(View.VISIBLE);
            activity.newMsgText.setText(Html.fromHtml("<u>来自：" + activity.currentMessage.getDescription() + "</u>"));
            activity.newMsgText.setOnClickListener(new PostSenderClickListener(this));
        }
        // The + "" turns a null link into the string "null" rather than passing null.
        ImageLoader.loadImage(
                activity.msgUserPhoto, activity.currentMessage.getLink() + "", activity, activity.getHandler());
        activity.msgUserPhoto.setOnClickListener(new SourceOpenClickListener(this));
        // The message is marked read only after all its views are bound.
        UserDataStore.getInstance(activity).updateUserPrivateMsgRead(activity.currentMessage);
    }
}
