/*
 * Caches one icon ImageView and four TextView labels for a list row, so binding code can reach
 * them without repeated view lookups. Every getter hands back exactly what its paired setter last
 * stored, so each field reads null until its setter has run.
 */
package com.brasanix.android.reader.ui.activity.holders;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageMultiTextHolder {
	private ImageView imageView;
	private TextView labelOne;
	private TextView labelTwo;
	private TextView labelThree;
	private TextView labelFour;

    public ImageMultiTextHolder() {
    }
    
    /**
     * The icon lives in the imageView field; getIconView and setIconView are the only accessors of
     * it.
     */
    public final ImageView getIconView() {
        return this.imageView;
    }

    public final void setIconView(ImageView value) {
        this.imageView = value;
    }

    public final void setFirstLabel(TextView value) {
        this.labelOne = value;
    }
    
    public final TextView getFirstLabel() {
        return this.labelOne;
    }
    
    public final void setSecondLabel(TextView value) {
        this.labelTwo = value;
    }
    
    public final TextView getSecondLabel() {
        return this.labelTwo;
    }
    
    public final void setThirdLabel(TextView value) {
        this.labelThree = value;
    }
    
    public final TextView getThirdLabel() {
        return this.labelThree;
    }

    public final void setFourthLabel(TextView value) {
        this.labelFour = value;
    }
    
    public final TextView getFourthLabel() {
        return this.labelFour;
    }
    
}
