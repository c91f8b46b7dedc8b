package com.velvivio.android.leafii.common;

/**
 * Receives the chosen time as epoch milliseconds.
 */
public interface TimeChosenListener {

	/**
	 * Indicate time was chosen.
	 * 
	 * @param date
	 */
	void onTimeChosen(long date);
}
