/*
 * When a sync completes, the host's action bar is redrawn so the login state, leaf counter and
 * title catch up.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.api.SyncCompleteListener;

class RefreshListener implements SyncCompleteListener {

	final TopActivity host;

	RefreshListener(TopActivity host) {
		this.host = host;
	}

	@Override
	public void onComplete() {
		host.updateActionBar();
	}

}
