package com.velvivio.android.leafii.common;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.ImageView;

import com.velvivio.android.leafii.api.EdamSync;
import com.velvivio.android.leafii.api.EvernoteApi;
import com.velvivio.android.leafii.logging.AppLog;

/**
 * Loads one resource image into an ImageView off the UI thread, optionally from the cache,
 * optionally fetching the file from the server first and cropping it to a circle.
 */
public class ImageSetTask extends AsyncTask {

	private ImageView imageView;
	ResourceInfo resourceInfo;
	private boolean circleCrop;
	private boolean useCache;
	private int targetWidth;
	private int targetHeight;

	private String cacheKey;
	private boolean loadedFromCache;
	volatile boolean waitingForServer;
	
	// used to avoid setting image for wrong imageview, in case the view is reused elsewhere( fragment/activity )
	private int expectedTag = -1;
	
	/**
	 * params[0], when given, must be an Integer used as the expected view tag.
	 */
	@Override protected Object doInBackground(Object... params) {
		return decodeInBackground(params);
	}
	
	@Override 
	protected void onPostExecute(Object obj) {
		Bitmap resultBitmap = (Bitmap) obj;
		showBitmap(resultBitmap);
	}
	
	/**
	 * @param view target imageview
	 * @param resourceInfo data holder
	 * @param useCache enable fragment based image caching
	 * @param withCircle draw circle image
	 * @param cacheKeyExt a string extension for use as cache key
	 * @param targetWidth     by default, imageview width (if set to -1)
	 * @param targetHeight    by default, imageview height (if set to -1)
	 */
	public ImageSetTask(ImageView view, ResourceInfo resourceInfo, boolean withCircle, boolean useCache, String cacheKeyExt, int targetWidth, int targetHeight) { 
		imageView = view;
		this.resourceInfo = resourceInfo;
		circleCrop = withCircle;
		this.useCache = useCache;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
		if (cacheKeyExt != null) {
			// The extension keeps differently sized or cropped variants of one resource apart in
			// the cache, e.g. guid "abc" plus "_circle" gives "abc_circle".
			this.cacheKey = resourceInfo.getGuid() + cacheKeyExt;
		}
		else {
			this.cacheKey = resourceInfo.getGuid();
		}
		
		loadedFromCache = false;
		waitingForServer = false;
		expectedTag = -1;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// If app is busy syncing with cloud, don't show image.
		if (EdamSync.isSyncing()) {
    		AppLog.info( "[D] TaskSetImage ", "(onPreExecute) Sync Running");    			
    		// Setting this flag makes decodeInBackground skip all work and onPostExecute log no
    		// error.
    		loadedFromCache = true;
    	}
    	else {
	    	Bitmap cacheBitmap = ImageCacheFragment.getInstance().get(cacheKey);
			// A recycled bitmap cannot be drawn, so it is treated as a cache miss.
			if (useCache && cacheBitmap != null && !cacheBitmap.isRecycled()) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(cacheBitmap);
				loadedFromCache = true;
				AppLog.info( "[D] TaskSetImage ", "loading from cache");
			}
    	}
	}
	
	
	protected Bitmap decodeInBackground(Object... params) {
		Bitmap outBitmap;
		if (loadedFromCache) {
			outBitmap = null;
		}
		else {
			if (params != null && params.length > 0) {
				// Recorded only on the decode path; with a cache hit expectedTag stays -1 and no
				// tag check applies.
				expectedTag = (Integer) params[0]; 
			}
			AppLog.info( "[D] TaskSetImage ", "(doInBackground) invoked:" + resourceInfo.getPath());

			if (!AppUtil.fileExists(resourceInfo.getPath())) {
				// Temporary ids have no server copy yet, so no fetch is attempted.
				if (AppUtil.isTempId(resourceInfo.getPath())) {
					outBitmap = null;
				}
				else {		
					// Set before the request so a callback that finishes at once cannot be lost.
					waitingForServer = true;
					AppLog.debug( "[D] TaskSetImage ", "(doInbackground) loading from Server:" + resourceInfo.getPath());
					EvernoteApi.getResource(resourceInfo.getGuid(), new ResourceFetchListener(this));
					
		            // Blocks this background thread until ResourceFetchListener clears the flag,
		            // on success or failure.
		            while(waitingForServer) {
		            	SystemClock.sleep(10); // waits without spinning until the resource callback clears the flag
		            }
		            
					// After a failed fetch the file may still be absent, and then this returns
					// null.
					outBitmap = buildScaledBitmap();					
				}
			}
			else {
				outBitmap = buildScaledBitmap();
			}
		}
		return outBitmap;
	}
	
	private Bitmap buildScaledBitmap() {
		Bitmap scaledBitmap = AppUtil.getScaledBitmap(
			resourceInfo.getPath(), 
			AppUtil.getScreenSize(ImageDimension.WIDTH), 
			AppUtil.getScreenSize(ImageDimension.HEIGHT)
		);
		
		Bitmap resultBitmap;
		if (scaledBitmap == null) {
			resultBitmap = null;
		} 
		else {
			// fit the bitmap to the target size, falling back to the imageview size
			int width = targetWidth != -1 ? targetWidth : imageView.getWidth();
			int height = targetHeight != -1 ? targetHeight : imageView.getHeight();
			AppLog.debug( "[D] TaskSetImage ", "ImageView width:" + width + ", height:" + height);
			// A zero size yields no bitmap rather than a zero-sized thumbnail.
			if (width == 0 || height == 0) {
				resultBitmap = null;
			} 
			else {
				Bitmap sqrBitmap = AppUtil.extractThumbnail(scaledBitmap, width, height);
				
				if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
					// The screen-sized intermediate is freed as soon as the thumbnail exists.
					scaledBitmap.recycle();
				}
				
				if (circleCrop) {
					resultBitmap = AppUtil.toCircleBitmap(sqrBitmap, width, height);
					// The square version is freed because only the circle version is returned and
					// cached.
					AppUtil.recycleBitmap(sqrBitmap);
				}
				else {
					resultBitmap = sqrBitmap;
				}
				
				if (useCache) {
					ImageCacheFragment.getInstance().put(cacheKey, resultBitmap);
				}
			}
		}
		
		return resultBitmap;
	}

	protected void showBitmap(Bitmap bitmapResult) {
		super.onPostExecute(bitmapResult);
		if (bitmapResult != null && !bitmapResult.isRecycled()) {
			// Sets the image when no tag was expected, the view has no Integer tag, or the tag
			// still matches; otherwise the view was reused for another item.
			if (expectedTag < 0 || imageView.getTag() == null || !(imageView.getTag() instanceof Integer) || ((Integer) imageView.getTag()).intValue() == expectedTag) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(bitmapResult);
			}
		}
		else {
			if (!loadedFromCache) {
				AppLog.error( "[D] TaskSetImage ", "error loading image:" + resourceInfo.getPath());
			}
		}
	}
	
}
