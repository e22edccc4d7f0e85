package com.braneza.umanto.view.pickerview;

import java.util.Date;

/**
 * Receives the date chosen in a DatePickerView.
 */
public interface DatePickListener {
	public void onDatePicked(Date date);
}
