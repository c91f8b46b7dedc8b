package com.velvivio.android.leafii.common;

/**
 * callback interface for progress dialog
 * 
 */
public interface CancelListener {
	/**
	 * Indicate user cancel operation.
	 */
	void onCancel();
}
