/*
 * Wraps a DatePicker inflated from a layout in a LinearLayout, starting it at a given date or at
 * the default 1990 values, and reports the chosen date as a year/month/day string.
 */
package com.brasanix.android.reader.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.brasanix.android.reader.R;

import java.util.Calendar;

public class BrasaNixDatePicker extends LinearLayout {
	private int initYear = 1990;
	/**
	 * Passed straight to DatePicker.init, whose months count from 0, so the default 1 selects
	 * February.
	 */
	private int initMonth = 1;
	private int initDay =1;
	private static Context context;
	private DatePicker picker;

	Calendar calendar;
	
	/**
	 * Field initializers run before constructor bodies, so this listener already exists when init
	 * hands it to the picker.
	 */
	DatePicker.OnDateChangedListener dateChangedListener = new DateChangeListener(this);
	
	public BrasaNixDatePicker(Context ctx, int initYear,int initMonth ,int initDay) {
		super(ctx);
		this.initYear = initYear;
		this.initMonth = initMonth;
		this.initDay = initDay;
		init(ctx);
	}

	/**
	 * The layout-inflation path keeps the field defaults as the start date.
	 */
	public BrasaNixDatePicker(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		init(ctx);
	}

	private void init(Context ctx) {
		calendar = Calendar.getInstance();
		
		BrasaNixDatePicker.context = ctx;
		// Inflated with no parent and then added below, so the layout's root becomes this view's
		// only child.
		View v = LayoutInflater.from(ctx).inflate(R.layout.brasanix_date_picker, null);
		picker = (DatePicker)v.findViewById(R.id.brasanixDatePicker);
		picker.init(initYear, initMonth, initDay, dateChangedListener);
		addView(v);
	}

	public final String getDate() {
		StringBuilder dateBuilder = new StringBuilder(String.valueOf(picker.getYear()));
		dateBuilder.append("/");
		// Adds 1 to the picker's zero-based month, so 15 March 2020 gives "2020/3/15", with no
		// zero padding.
		dateBuilder.append(picker.getMonth() +1);
		dateBuilder.append("/");
		dateBuilder.append(picker.getDayOfMonth());
		return dateBuilder.toString();
	}
}
