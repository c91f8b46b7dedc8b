/*
 * Notified once a sync or setup pass has finished successfully.
 */
package com.velvivio.android.leafii.api;

public interface SyncCompleteListener {
	void onComplete();
}
