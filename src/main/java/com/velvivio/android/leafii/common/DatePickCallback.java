/*
 * Receives the picked date as epoch milliseconds from DateSetListener.
 */
package com.velvivio.android.leafii.common;

public interface DatePickCallback {
	
	public void onDateSelected(long date);
}
