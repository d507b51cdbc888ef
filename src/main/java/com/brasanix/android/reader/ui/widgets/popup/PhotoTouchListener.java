/*
 * Plays a 300 ms grow animation on a cell's user photo when a touch ends, and attaches a
 * DismissAnimationListener that carries the text bound to this listener. Returning true for every
 * event consumes the whole gesture, so the view's own click handling never runs.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brasanix.android.reader.R;

final class PhotoTouchListener implements android.view.View.OnTouchListener {
    private final String text;
    final PhotoGridAdapter host;

    PhotoTouchListener( final PhotoGridAdapter var_adapter, final String var_text ) {
    	super();
        host = var_adapter;
        text = var_text;
    }

    public final boolean onTouch(final View v, final MotionEvent event) {
        Animation animation = null;
        ImageView img = (ImageView)v.findViewById(R.id.userPhotoImage);
        // Action 1 is MotionEvent.ACTION_UP; down and move events start nothing but are still
        // consumed.
        if(event.getAction() == 1) {
            animation = AnimationUtils.loadAnimation(host.context, R.anim.grow_to_middle);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(300L);
            img.startAnimation(animation);
            animation.setAnimationListener(new DismissAnimationListener(this, text));
        } else { 
        	event.getAction();
        }
        return true;
    }
}
