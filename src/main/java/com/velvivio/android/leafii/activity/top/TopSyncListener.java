/*
 * Connects sync events to the top screen. When a sync starts, it shows a wait dialog with the
 * syncing message; when the sync finishes, it closes that dialog and ends the activity's refresh
 * indicator.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.api.SyncListener;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.leafii.R;

/**
 * Listener showing a wait dialog while syncing.
 */
class TopSyncListener implements SyncListener {
	
	final ActivityTop activity;
	
	TopSyncListener(ActivityTop activity) {
		this.activity = activity;
	}

	@Override
	public void onSyncStart() {
		AppUtil.showWaitDialog(activity.getSupportFragmentManager(), AppUtil.getString(R.string.msg_edam_syncing),
			new RefreshCallback(this));
	}

	@Override
	public void onSyncFinish() {
		AppUtil.dismissWaitDialog(activity.getSupportFragmentManager());
		activity.refreshLayout.setRefreshComplete();
	}

}
