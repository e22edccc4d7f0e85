/*
 * Wraps the platform date dialog, opening on a fixed initial day, and passes the set day to the
 * listener as a Date.
 */
package com.braneza.umanto.view.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择: a date dialog that hands the chosen day to a DatePickListener.
 */
public class DatePickerView extends DatePickerDialog implements DatePickerDialog.OnDateSetListener {
	private DatePickListener listener;

	public DatePickerView(Context context, DatePickListener listener) {
		// super gets a null callback because this cannot be passed before super returns. The next
		// line installs this.
		super(context, null, 1990, 0, 1);
		setOnDateSetListener(this);
		this.listener = listener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes the time fields, so the Date is midnight of the chosen day in the default
		// time zone.
		calendar.clear();
		calendar.set(year, month, day);
		listener.onDatePicked(calendar.getTime());
	}
}
