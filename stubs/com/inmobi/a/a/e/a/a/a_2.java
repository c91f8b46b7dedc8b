// Plain stand-in for the ad tracker's config: defaults until a(Map) parses a merged config section.
package com.inmobi.a.a.e.a.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
	// The "mr"/"mw" limits, handed to the tracker's metrics on every d.a().
	private c limits = new c();
	// The merged config as parsed, from which the request parameters are built.
	private Map values = new HashMap();

	// Throws when "mr" or "mw" is missing or out of range, so d.b keeps the previous config.
	public void a(Map map) {
		limits.a(map);
		values = map;
	}

	public c h() {
		return limits;
	}

	public Map i() {
		return values;
	}
}
