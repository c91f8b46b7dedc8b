/*
 * Keeps decoded bitmaps in a memory-bounded LRU cache held by a retained, view-less fragment, so
 * the cache outlives activity recreation. getInstance looks the fragment up by tag in a static
 * FragmentManager and adds one if absent, so setFragmentManager must be called first.
 */
package com.velvivio.android.leafii.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvivio.android.leafii.logging.AppLog;

public class ImageCacheFragment extends Fragment {

	private android.support.v4.util.LruCache imageCache;
	private static android.support.v4.app.FragmentManager fragmentManager;

	public static void setFragmentManager(android.support.v4.app.FragmentManager fragmentManager) {
		ImageCacheFragment.fragmentManager = fragmentManager;
	}

	public ImageCacheFragment() {
		if (imageCache == null) {

			// The limit is an eighth of the heap in kilobytes, matching ImageLruCache's per-entry
			// size in KB; a 64 MB heap gives 65536 KB and a 8192 KB cache.
			final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			final int cacheSize = maxMemory / 8;

			imageCache = new ImageLruCache(this, cacheSize);
		}
	}

	public static ImageCacheFragment getInstance() {
		ImageCacheFragment imageCacheFragment = (ImageCacheFragment) fragmentManager
				.findFragmentByTag("imageCacheFragment");
		if (imageCacheFragment == null) {
			imageCacheFragment = new ImageCacheFragment();
			fragmentManager.beginTransaction().add(imageCacheFragment, "imageCacheFragment").commit();
		}
		return imageCacheFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	public void put(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			AppLog.error("[D] ImageChacheFragment", "key or bitmap is null");
		} else if (imageCache.get(key) == null) {
			imageCache.put(key, bitmap);
		}
	}

	public Bitmap get(String key) {

		return (Bitmap) imageCache.get(key);
	}

	public void remove(String key) {
		if (key != null) {
			imageCache.remove(key);
		}
	}
}
