/*
 * Caches the views of one grid row: an action button, six image slots and four text labels, each
 * filled by its own setter and returned by its own getter. There are labels for the first four
 * numbers only, so images five and six have no label slot of their own. Fields start null and stay
 * null until their setter runs; the holder does no lookup or validation.
 */
package com.brasanix.android.reader.ui.activity.holders;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageGridHolder {	
    private Button actionButton;
    /**
     * The six image fields are independent: storing a view in one slot never changes another, and
     * a repeated setter call simply replaces the earlier view.
     */
    private ImageView imageOne;
    private ImageView imageTwo;
    private ImageView imageThree;
    private ImageView imageFour;
    private ImageView imageFive;
    private ImageView imageSix;
    /**
     * Only four label fields exist; a caller that wants text beside the fifth or sixth image has
     * no setter for it here.
     */
    private TextView labelOne;
    private TextView labelTwo;
    private TextView labelThree;
    private TextView labelFour;

    public ImageGridHolder() {
    }
    
    /**
     * Returns null until setFirstImage has been called, so binding code must fill the holder
     * before reading it.
     */
    public final ImageView getFirstImage() {
        return this.imageOne;
    }

    public final void setActionButton(Button value) {
        this.actionButton = value;
    }
    
    public final void setFirstImage(ImageView value) {
        this.imageOne = value;
    }
    
    public final void setFirstLabel(TextView value) {
        this.labelOne = value;
    }
    
    public final ImageView getSecondImage() {
        return this.imageTwo;
    }
    
    public final void setSecondImage(ImageView value) {
        this.imageTwo = value;
    }

    public final void setSecondLabel(TextView value) {
        this.labelTwo = value;
    }
    
    public final ImageView getThirdImage() {
        return this.imageThree;
    }

    public final void setThirdImage(ImageView value) {
        this.imageThree = value;
    }
    
    public final void setThirdLabel(TextView value) {
        this.labelThree = value;
    }
    
    public final ImageView getFourthImage() {
        return this.imageFour;
    }
    
    public final void setFourthImage(ImageView value) {
        this.imageFour = value;
    }
    
    public final void setFourthLabel(TextView value) {
        this.labelFour = value;
    }
    
    public final ImageView getFifthImage() {
        return this.imageFive;
    }
    
    /**
     * From the fifth image on there is no matching label setter, unlike the first four.
     */
    public final void setFifthImage(ImageView value) {
        this.imageFive = value;
    }

    public final ImageView getSixthImage() {
        return this.imageSix;
    }
    
    public final void setSixthImage(ImageView value) {
        this.imageSix = value;
    }

    public final TextView getFirstLabel() {
        return this.labelOne;
    }
    
    public final TextView getSecondLabel() {
        return this.labelTwo;
    }
    
    public final TextView getThirdLabel() {
        return this.labelThree;
    }
    
    public final TextView getFourthLabel() {
        return this.labelFour;
    }
    
    public final Button getActionButton() {
        return this.actionButton;
    }
    
}
