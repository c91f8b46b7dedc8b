package com.velvivio.android.leafii.custom.android;

/**
 * Told by CustomViewPager of a mainly vertical drag, as the distance moved since the last report.
 */
public interface ScrollByListener {
	void onScrollBy(float dx, float dy);
}
