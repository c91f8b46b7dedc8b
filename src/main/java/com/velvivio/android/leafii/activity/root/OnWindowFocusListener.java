/*
 * Public callback for a window focus change, carrying the focus state and a message.
 */
package com.velvivio.android.leafii.activity.root;

public interface OnWindowFocusListener{
	public void onWindowFocusChanged(boolean hasFocus, String message);
}
