/*
 * Cancelling the sync wait dialog, which onResume shows while a sync runs, stops the sync through
 * EdamSync.cancelSync.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.api.EdamSync;
import com.velvivio.android.leafii.common.CancelListener;

class SyncCancelListener implements CancelListener {

	final TopActivity host;

	SyncCancelListener(TopActivity host) {
		this.host = host;
	}

	@Override
	public void onCancel() {
		EdamSync.cancelSync();
	}

}
