/*
 * Applies a picked date to its DatePickerDialog and reports it as epoch milliseconds, unless that
 * dialog is restoring.
 */
package com.velvivio.android.leafii.common;

import android.widget.DatePicker;

import com.velvivio.android.leafii.logging.AppLog;

import java.util.Calendar;

class DateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
	
    final DatePickerDialog fragment;

	DateSetListener(DatePickerDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		if (!fragment.restoring) {
			AppLog.error("[D] FragmentDialogDate ", "(onDateSet) " + String.valueOf(dayOfMonth));
			fragment.year = year;
			fragment.month = monthOfYear;
			fragment.day = dayOfMonth;
			
			// Only year, month and day change, so the reported value keeps the time of day from
			// the starting millis.
			fragment.calendar.set(Calendar.YEAR, fragment.year);
			fragment.calendar.set(Calendar.MONTH, fragment.month);
			fragment.calendar.set(Calendar.DAY_OF_MONTH,fragment.day);
			// Without a listener, the date is stored in the fragment but never reported.
			if (fragment.dateListener != null) {
				fragment.dateListener.onDateSelected(fragment.calendar.getTimeInMillis());
			}
		}
	}
}
