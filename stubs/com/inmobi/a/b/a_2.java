// Plain stand-in for the SDK's config fetcher: fetches nothing, so a product's config is empty and no later
// result reaches the callback.
package com.inmobi.a.b;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
	private final Map config;

	private a_2(Map config) {
		this.config = config;
	}

	public static a_2 a(String product, Context context, Map params, c callback) {
		return new a_2(new HashMap());
	}

	// The product's current config.
	public Map f() {
		return config;
	}
}
