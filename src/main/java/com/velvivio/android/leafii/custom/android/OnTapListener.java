package com.velvivio.android.leafii.custom.android;

/**
 * Told by CustomViewPager when a page is tapped once.
 */
public interface OnTapListener {
	void onTap();
}
