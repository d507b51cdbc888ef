/*
 * A tip view that drops in from the top of a parent ViewGroup. The constructor inflates one of two
 * layouts, fills it with the message parsed as HTML, tags the view and wires a click listener.
 * show() adds the view with a bounce slide-in and a TipDelayAnimationListener. hide() plays a
 * shrink-fade with a TipRemoveAnimationListener. The tag string is how show() detects an existing
 * tip in the parent.
 */
package com.brasanix.android.reader.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.animation.BounceInterpolator;
import com.brasanix.android.reader.ui.animation.EaseMode;

/**
 * 从顶部弹出的提示框
 *
 */
public final class TipAlert {  

	private Context context;
	private String message;
	private int type;
	private View tipView;
	private TextView tipText;
	private LayoutInflater inflater;
    // 延时隐藏的时长
    int duration;
    Handler handler;
    ViewGroup parent;

	public TipAlert(Context context, String message, int type, int duration, ViewGroup parent) {
       this.context = context;
       this.message = message;
       this.type = type;
       this.duration = duration;
       this.handler = new Handler();
       this.inflater = LayoutInflater.from(this.context);
       this.parent = parent;
		this.initView();
	}
	
	/**
	 * Uses the caller's Handler instead of creating one, and fixes type at 1, which picks the tip
	 * layout, and duration at 5.
	 */
	public TipAlert(Context context, String message, ViewGroup parent, Handler handler) {
       this.context = context;
       this.message = message;
       this.type = 1;
       this.duration = 5;
       this.handler = handler;
       this.inflater = LayoutInflater.from(this.context);
       this.parent = parent;
		this.initView();
	}
    
    private void initView(){    
    	
    	// Type 0 picks the alert layout; any other value, including 1 from the second constructor,
    	// picks the tip layout.
    	if(this.type == 0){
    		this.tipView = inflater.inflate(
                    R.layout.brasanix_alert, null);
    	}else  {
    		this.tipView = inflater.inflate(
                    R.layout.brasanix_tip, null);
    	}
    	
    	this.tipText = (TextView) tipView.findViewById(R.id.tipText);
    	this.tipText.setText(Html.fromHtml(this.message));	

        // show() searches the parent's children for this exact tag string, so the two must match.
        tipView.setTag("BRASANIX_TIP_ALERT_TAG");
        tipView.setOnClickListener(new ActionClickListener(this));
    }
	    
    // 显示提示框；若已存在提示框，则将其隐藏
    public final void show(){
       // If any child already carries the tag, this call runs hide() and returns before adding
       // tipView, so show() does not add a second tagged view.
       for (int i = 0; i < parent.getChildCount(); i ++) {
            View child = parent.getChildAt(i);
            if (child.getTag() != null) {
                if (child.getTag() instanceof String) {
                    String tag = (String) child.getTag();
                    if (tag.equals("BRASANIX_TIP_ALERT_TAG")) {
                        this.hide();
                        return;
                    }
                }
            }
       }

       parent.addView(tipView);
   	   Animation tipAnimation = AnimationUtils.loadAnimation(
   	            context, R.anim.slide_in_down);
       tipAnimation.setInterpolator(new BounceInterpolator(EaseMode.OUT));

   	   tipView.startAnimation(tipAnimation);
   	   tipAnimation.setFillAfter(true);
   	   tipAnimation.setAnimationListener(new TipDelayAnimationListener(this));
    }

    /**
     * 提示框消失
     */
    public final void hide() {
       Animation tipAnimation = AnimationUtils.loadAnimation(
	            context, R.anim.shrink_fade_to_middle);
       tipAnimation.setInterpolator(
                new AccelerateInterpolator());
       // The fixed 200 ms overrides whatever duration the animation resource sets.
       tipAnimation.setDuration(200);
       tipAnimation.setFillAfter(true);
       tipAnimation.setAnimationListener(
                new TipRemoveAnimationListener(this));
       if (tipView != null) {
           tipView.startAnimation(tipAnimation);
       }
    }
}
