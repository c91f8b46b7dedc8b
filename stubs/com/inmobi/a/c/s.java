// Plain stand-in for the SDK's log helper.
package com.inmobi.a.c;

import android.util.Log;

public class s {

	public static void c(String tag, String message) {
		Log.w(tag, message);
	}
}
