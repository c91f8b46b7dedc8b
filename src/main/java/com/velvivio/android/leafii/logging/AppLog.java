/*
 * Static wrappers that pass a tag and message straight to android.util.Log at debug, info, error
 * or warning level.
 */
package com.velvivio.android.leafii.logging;

import android.util.Log;

public class AppLog {
	
	public static final void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
	
	public static final void info(String tag, String msg) {
		Log.i(tag, msg);
	}
	
	public static final void error(String tag, String msg) {
		Log.e(tag, msg);
	}
	
	public static final void warn(String tag, String msg) {
		Log.w(tag, msg);
	}
}
