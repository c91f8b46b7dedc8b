// Plain stand-in for the SDK's logger.
package com.inmobi.common.util;

import android.util.Log;

public class Logger {

	public static void error(String tag, String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}
}
