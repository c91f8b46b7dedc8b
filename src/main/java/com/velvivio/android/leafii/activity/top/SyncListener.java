package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.api.EdamSync;
import com.velvivio.android.leafii.common.CancelListener;

class SyncListener implements CancelListener {

	final TopActivity host;

	SyncListener(TopActivity host) {
		this.host = host;
	}

	@Override
	public void onCancel() {
		EdamSync.cancelSync();
	}

}
