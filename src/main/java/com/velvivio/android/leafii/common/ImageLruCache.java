/*
 * Measures cache entries in kilobytes of bitmap pixel data, so the constructor's capacity is a
 * kilobyte budget.
 */
package com.velvivio.android.leafii.common;

import android.graphics.Bitmap;

class ImageLruCache extends android.support.v4.util.LruCache {

	final ImageCacheFragment owner;

	ImageLruCache(ImageCacheFragment owner, int cacheSize) {
		super(cacheSize);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(Object key, Object value) {

		return calculateSize((String) key, (Bitmap) value);
	}

	protected int calculateSize(String key, Bitmap value) {
		// Truncates: 400-byte rows times 100 rows give 39.
		return (value.getRowBytes() * value.getHeight()) / 1024;
	}

}
