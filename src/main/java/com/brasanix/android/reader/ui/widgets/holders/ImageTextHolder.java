/*
 * Groups references to two ImageView widgets and one TextView behind plain getters and setters, so
 * they can be passed around as one object. Each field stays null until its setter runs, and every
 * getter returns the stored reference unchanged.
 */
package com.brasanix.android.reader.ui.widgets.holders;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder {

	private ImageView firstImage;
	private ImageView secondImage;
	private TextView text;

	public final ImageView getFirstImage() {
		return firstImage;
	}

	public final void setFirstImage(ImageView firstImage) {
		this.firstImage = firstImage;
	}
	
	public final void setText(TextView text) {
		this.text = text;
	}

	public final ImageView getSecondImage() {
		return secondImage;
	}

	public final void setSecondImage(ImageView secondImage) {
		this.secondImage = secondImage;
	}
	
	public final TextView getText() {
		return text;
	}
	
}
