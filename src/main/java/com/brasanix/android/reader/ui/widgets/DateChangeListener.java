/*
 * Date-change listener for a BrasaNixDatePicker that clamps the day when it is past the end of the
 * chosen month. It re-initialises the picker with the same listener, so clamping keeps applying to
 * later changes.
 */
package com.brasanix.android.reader.ui.widgets;

import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class DateChangeListener implements DatePicker.OnDateChangedListener {

	private BrasaNixDatePicker datePicker;
	
	DateChangeListener(BrasaNixDatePicker datePicker) {
		this.datePicker = datePicker;
	}
	
	@Override
	public final void onDateChanged(DatePicker picker, int year, int month, int day) {
		// The cast means the picker's calendar must be a GregorianCalendar; otherwise it throws
		// ClassCastException.
		boolean isLeapYear = ((GregorianCalendar) datePicker.calendar).isLeapYear(year);
		// month is zero-based; true for months that have only 30 days
		boolean thirtyDays = new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH) == 30;
	
		// February is month 1: in a leap year day 30 or 31 is clamped to 29, and in other years
		// anything past 28 becomes 28.
		if (isLeapYear && month == 1 && day > 29) {
			picker.init(year, month, 29, datePicker.dateChangedListener);
		} else if (isLeapYear && month == 1) {
			// Leap-year February with an in-range day is re-initialised with the day unchanged.
			picker.init(year, month, day, datePicker.dateChangedListener);
		} else if(!isLeapYear && month == 1 && day > 28) {
			picker.init(year, month, 28, datePicker.dateChangedListener);
		} else if(!isLeapYear && month != 1 && thirtyDays && day > 30) {
			picker.init(year, month, 30, datePicker.dateChangedListener);
		} else if(month != 1 && thirtyDays && day > 30) {
			picker.init(year, month, 30, datePicker.dateChangedListener);
		}
	}

}
