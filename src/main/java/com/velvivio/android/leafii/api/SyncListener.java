/*
 * Lets a listener hear when a sync pass starts and when finishSync ends it.
 */
package com.velvivio.android.leafii.api;

public interface SyncListener {
	public void onSyncStart();
	public void onSyncFinish();
}
