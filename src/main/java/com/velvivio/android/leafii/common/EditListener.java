/*
 * Receives the typed text on confirm, or a call on cancel.
 */
package com.velvivio.android.leafii.common;

public interface EditListener {
	
	void onConfirm(String inputText);
	
	void onCancel();
}
