/*
 * Handles one binder's note-count reply: adds the count to EdamSync.noteCount, removes binders the
 * server reports as not found, and moves on to the next pending binder.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.notestore.NoteCollectionCounts;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.logging.AppLog;

class NotebookCountsCallback implements ApiCallback {

	private final String guid;
	NotebookCountsCallback(String guid) {
		this.guid = guid;
	}

	@Override
	public void onFinished(boolean succeeded, Object result) {
		if (succeeded) {
			NoteCollectionCounts noteCounts = (NoteCollectionCounts)result;
			if (noteCounts.getNotebookCounts() != null
		              && noteCounts.getNotebookCounts().get(guid) != null) {
		              // A binder with no entry in the counts adds nothing.
		              EdamSync.noteCount += noteCounts.getNotebookCounts().get(guid);
		          }
			
		} else {
			Exception exception = (Exception) result;
			// Not found removes only this binder; if it was the last one, setup is reset, an
			// initial sync is started and the pass ends without finishSync, so the listener gets
			// no onSyncFinish.
			if (ErrorHandler.isNotFoundError(exception)) {
				AppLog.error("[D] EdamSync", "catch EdamNotFoundException");
				
				BinderManager.removeBinder(guid);
				if (BinderManager.getBinders().size() == 0) {
					BinderManager.isSetup = false;
					BinderManager.init();
					SyncController.startInitialSync();
					AppUtil.dismissWaitDialog(EdamSync.fragmentManager);
					EdamSync.syncing = false;
					return;
				} else {
					BinderManager.validateSelectedBinder();
				}
			} else {
				// Any other error ends the whole pass.
				EdamSync.abortSync();
				return;
			}
		}

		if(EdamSync.cancelled){
			EdamSync.abortSync();
		}else{
			 // Removing the guid is what advances fetchNotebookCounts, which always takes the
			 // first remaining entry.
			 EdamSync.pendingNotebookGuids.remove(guid);
			 EdamSync.fetchNotebookCounts();
		}
	}
}
