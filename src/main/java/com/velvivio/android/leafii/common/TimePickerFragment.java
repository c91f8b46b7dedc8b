package com.velvivio.android.leafii.common;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment {

	/**
	 * Set once the fragment is recreated from saved state, after which time callbacks are ignored.
	 */
	boolean restoring;
	TimeChosenListener listener;
	Calendar cal;
	int hour, minute;

	/**
	 * Set listener
	 * 
	 * @param listener
	 */
	public void setListener(TimeChosenListener listener) {

		// A null listener fails this check and throws, so a listener cannot be cleared here.
		if (!(listener instanceof TimeChosenListener)) {
			throw new ClassCastException();
		}
		this.listener = listener;
	}

	/**
	 * Get new instance with param
	 * 
	 * @param dateOrNull
	 *            date for initial
	 * @return new instance
	 */
	public static TimePickerFragment newInstance(long dateOrNull) {
		TimePickerFragment frag = new TimePickerFragment();
		Bundle args = new Bundle();
		// The value is epoch milliseconds; 0 would start the picker at the epoch time in the local
		// zone.
		args.putLong("date", dateOrNull);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * Get initial date
	 * 
	 * @return date
	 */
	public long getDate() {
		return getArguments().getLong("date");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Date fields of the initial value are kept; only hour and minute change when a time is
		// set.
		cal = Calendar.getInstance();
		cal.setTimeInMillis(getDate());
		hour = cal.get(Calendar.HOUR_OF_DAY);
		minute = cal.get(Calendar.MINUTE);

		TimePickerDialog.OnTimeSetListener listener = new TimeSetListener(this);

		// Create a new instance of TimePickerDialog and return it
		return new TimePickerDialog(getActivity(), listener, hour, minute, true);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		restoring = true;
	}

}
