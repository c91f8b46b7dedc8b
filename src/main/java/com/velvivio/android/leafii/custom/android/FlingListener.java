package com.velvivio.android.leafii.custom.android;

/**
 * Told by CustomViewPager of a fling. Doing nothing is the default, so an implementor need not
 * declare the method.
 */
public interface FlingListener {
	default void onFling(float velocityX, float velocityY) {
	}
}
