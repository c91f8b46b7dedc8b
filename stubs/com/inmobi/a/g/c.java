// Plain stand-in for the SDK's request parameters: the app's package name when there is a context.
package com.inmobi.a.g;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class c {

	public static Map a(Context context, Map config) {
		Map params = new HashMap();
		if (context != null) {
			params.put("package", context.getPackageName());
		}
		return params;
	}
}
