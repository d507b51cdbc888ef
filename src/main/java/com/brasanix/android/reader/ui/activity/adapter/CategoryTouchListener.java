/*
 * Gives a category cell touch feedback. Pressing tints the title, and lifting plays a 300 ms
 * accelerating grow animation on the cell image and passes the title and category to
 * CategoryAnimationListener. A cancelled gesture restores white text.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.model.ChapterState;

final class CategoryTouchListener implements View.OnTouchListener {
    final BookStoreGridAdapter host;
    private final TextView titleView;
    private final ChapterState category;

    CategoryTouchListener(final BookStoreGridAdapter host, final TextView titleView, final ChapterState category) {
        this.host = host;
        this.titleView = titleView;
        this.category = category;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
        if (motionEvent.getAction() == 0) {
            this.titleView.setTextColor(this.host.activity.getResources().getColor(R.color.main_menu_touch));
        }
        else if (motionEvent.getAction() == 1) {
            final Animation loadAnimation = AnimationUtils.loadAnimation(this.host.activity, R.anim.grow_to_middle);
            loadAnimation.setInterpolator(new AccelerateInterpolator());
            loadAnimation.setDuration(300L);
            ((ImageView)view.findViewById(R.id.bookCategoryItemImage)).startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new CategoryAnimationListener(this, this.titleView, this.category));
        }
        else if (3 == motionEvent.getAction()) {
            this.titleView.setTextColor(this.host.activity.getResources().getColor(R.color.white));
        }
        // Returning true for every action, down included, keeps the gesture's later events coming
        // here and keeps the view's own click handling from running.
        return true;
    }
}
