// Stand-in for the config fetcher's callback: receives a product's config, answers whether it was applied.
package com.inmobi.a.b;

import java.util.Map;

public interface c {
	boolean a(Map config);
}
