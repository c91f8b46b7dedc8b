/*
 * Reads the server's sync state and chooses the next step: a full download from USN 0, an
 * incremental one after localUpdateCount, or, when the counts match, only the upload of local
 * changes.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.notestore.SyncState;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.NoteRecord;

class SyncStateCallback implements ApiCallback {

	@Override
	public void onFinished(boolean succeeded, Object result) {
		if (!succeeded) {
			EdamSync.abortSync();
		} else {
			SyncState syncState = (SyncState)result;
			EdamSync.updateCount = syncState.getUpdateCount();
			EdamSync.fullSyncBefore = syncState.getFullSyncBefore();
			EdamSync.currentTime = syncState.getCurrentTime();
			EdamSync.uploaded = syncState.getUploaded();
			
			// No stored count or no stored full-sync time means a full sync.
			if (EdamSync.localUpdateCount == 0 || EdamSync.storedFullSyncTime == 0) {
				EdamSync.fetchChunk(0);
			} else {
				// Leafs with temp ids are left out so the count is compared only with notes the
				// server counted; any mismatch forces a full sync.
				BinderManager.loadAllLeafs();
				int leafCount = 0;
				for (int i = 0; i < BinderManager.getLeafs().size(); i++) {
					NoteRecord leaf = (NoteRecord)BinderManager.getLeafs().get(i);
					 if (!AppUtil.isTempId(leaf.getGuid())) {
						 ++leafCount;
					 }
				}
				if (EdamSync.noteCount != leafCount) {
					EdamSync.fetchChunk(0);
				} else {
					// A full sync is also forced when fullSyncBefore is later than the stored sync
					// time. Example: local 120, server 130 → chunks after 120; both 130 → upload
					// only.
					if (EdamSync.fullSyncBefore > EdamSync.storedFullSyncTime) {
						EdamSync.fetchChunk(0);
					} else if (EdamSync.updateCount == EdamSync.localUpdateCount) {
	        			EdamSync.queueLocalChanges();
	        		} else {
	        			EdamSync.fetchChunk(EdamSync.localUpdateCount);
	        		}
					
				}
		}
	}
}
}
