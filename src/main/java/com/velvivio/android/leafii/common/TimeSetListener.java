/*
 * Applies the picked hour and minute to the fragment's calendar, keeping its date, and reports the
 * resulting milliseconds to the fragment's listener.
 */
package com.velvivio.android.leafii.common;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * listener for TimePickerDialog
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final TimePickerFragment fragment;

	TimeSetListener(TimePickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Once onSaveInstanceState has set restoring, picks are not reported.
		if (!fragment.restoring) {
			fragment.hour = hourOfDay;
			fragment.minute = minute;
			fragment.cal.set(Calendar.HOUR_OF_DAY, fragment.hour);
			fragment.cal.set(Calendar.MINUTE, fragment.minute);
			if (fragment.listener != null) {
				fragment.listener.onTimeChosen(fragment.cal.getTimeInMillis());
			}
		}
	}
}
