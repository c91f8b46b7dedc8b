// Plain stand-in for the analytics engine: serialize turns a map into JSON text.
package com.inmobi.common.analytics.core;

import org.json.JSONObject;

import java.util.Map;

public class AnalyticsEngine {

	public static String serialize(Map map) {
		return new JSONObject(map).toString();
	}
}
