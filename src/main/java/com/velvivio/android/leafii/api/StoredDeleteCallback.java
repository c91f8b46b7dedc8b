/*
 * Finishes one stored delete: a success removes it from storage, and either outcome removes it
 * from this pass's list before the next is sent, so a failed delete stays stored for a later sync.
 */
package com.velvivio.android.leafii.api;

import com.velvivio.android.leafii.common.AppUtil;

class StoredDeleteCallback implements ApiCallback {

	private final String guid;
	StoredDeleteCallback(String guid) {
		this.guid = guid;
	}

	@Override
	public void onFinished(boolean succeeded, Object result) {
		if (succeeded) {
			AppUtil.removeStockDelId(guid);
		}

		if(EdamSync.cancelled){
			EdamSync.abortSync();
		}else{
			EdamSync.storedDeleteGuids.remove(guid);
			EdamSync.sendNextStoredDelete();
		}
	}
}
