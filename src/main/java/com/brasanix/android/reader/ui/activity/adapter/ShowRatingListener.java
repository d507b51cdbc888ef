/*
 * Click handler on a user list row that runs a new LikeAction for the row's item. It hands the
 * action the activity, the adapter's handler, and the image and text views given at construction.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.actions.LikeAction;
import com.brasanix.android.reader.ui.model.ReaderSettings;

 public final class ShowRatingListener implements View.OnClickListener {
    
	     private UserListAdapter  owner;
	     private ReaderSettings item;
	     private ImageView imageView;
	     private TextView textView;

    public ShowRatingListener(UserListAdapter controller,
            ReaderSettings item,ImageView imageView,TextView textView) {
        this.owner = controller;
        this.item = item;
        this.imageView=imageView;
        this.textView=textView;
    }

    @Override
    public final void onClick(View v) {
        LikeAction likeAction=new LikeAction(
                (BaseActivity)owner.activity, item,
                owner.handler,imageView,textView);
        // run is called directly, so the action starts on the thread delivering the click, which
        // is the main thread.
        likeAction.run();
    }

}
