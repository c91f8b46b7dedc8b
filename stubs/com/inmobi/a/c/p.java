// Plain stand-in for the SDK's config helpers: the SDK context, reading a bounded int and merging two sections.
package com.inmobi.a.c;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class p {

	// The SDK is never initialised here, so there is no SDK context.
	public static Context a() {
		return null;
	}

	// The int under key, which must be a number from min to max; otherwise this throws.
	public static int a(Map map, String key, int min, long max) {
		Object value = map.get(key);
		if (!(value instanceof Number)) {
			throw new IllegalArgumentException("config " + key + " is missing or not a number: " + value);
		}
		long number = ((Number) value).longValue();
		if (number < min || number > max) {
			throw new IllegalArgumentException("config " + key + " is out of range: " + number);
		}
		return (int) number;
	}

	// Merges two config sections (a missing one counts as empty); where both hold a key, the first wins if
	// firstWins, the second otherwise.
	public static Map b(Map first, Map second, boolean firstWins) {
		Map merged = new HashMap();
		Map under = firstWins ? second : first;
		Map over = firstWins ? first : second;
		if (under != null) {
			merged.putAll(under);
		}
		if (over != null) {
			merged.putAll(over);
		}
		return merged;
	}
}
