/*
 * Callback receiving one result code, such as AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.velvivio.android.leafii.common;

public interface AlertListener {
	
	public void onResult(int code);
}
