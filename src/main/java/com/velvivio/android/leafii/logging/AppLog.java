/*
 * Static wrappers that pass a tag and message straight to android.util.Log at verbose, debug, info,
 * error or warning level.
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
	
	public static final void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}
	
	public static final void trace(String tag, String msg) {
		Log.v(tag, msg);
	}
	
	public static final void warning(String tag, String msg) {
		Log.w(tag, msg);
	}
	
	public static final void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
