/*
 * Date dialog whose starting date, in epoch milliseconds, is stored under "date" in the Bundle
 * set by newInstance and read back from getDateMillis(). onCreateDialog splits that value into
 * year, zero-based month and day for the platform date picker. DateSetListener writes the picked
 * date back into these fields.
 */
package com.velvivio.android.leafii.common;

import android.app.Dialog;
import android.os.Bundle;

import java.util.Calendar;

public class DatePickerDialog extends android.support.v4.app.DialogFragment {
	
	DatePickCallback dateListener;
	Calendar calendar;
	int year;
    int month;
    int day;
    boolean restoring;
	
	public void setDateListener(DatePickCallback listener) {
		// A null listener fails the instanceof test and throws ClassCastException; any other
		// listener is stored.
		if (listener instanceof DatePickCallback) {
			dateListener = listener;
		} else {
			throw new ClassCastException();
		}
	}
	
	public static DatePickerDialog newInstance(long date) {
		DatePickerDialog dialog = new DatePickerDialog();
		Bundle bundle = new Bundle();
		bundle.putLong("date", date);
		dialog.setArguments(bundle);
		return dialog;
	}
	
	public long getDateMillis() {
		return getArguments().getLong("date");
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(this.getDateMillis());
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		return new android.app.DatePickerDialog(getActivity(),
				new DateSetListener(this),
				year,month,day);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Once this is set, DateSetListener ignores every later pick on this instance; nothing
        // here sets it back to false.
        restoring = true;
	}
}
