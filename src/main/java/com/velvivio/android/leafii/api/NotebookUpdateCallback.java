/*
 * Stores the USN returned for an updated notebook, checks that it follows localUpdateCount, then
 * sends the next notebook change.
 */
package com.velvivio.android.leafii.api;

import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.android.leafii.logging.AppLog;

class NotebookUpdateCallback implements ApiCallback {

	private final NotebookInfo notebook;
	NotebookUpdateCallback(NotebookInfo notebook) {
		this.notebook = notebook;
	}

	@Override
	public void onFinished(boolean succeeded, Object result) {
		if (succeeded) {
			// The result is just the new USN, not a notebook. Example: local 41 and result 42 →
			// local becomes 42; any other value sets syncFailed.
			int usn = ((Integer)result).intValue();
			notebook.setUpdateSequenceNum(usn);
			BinderManager.putBinder(notebook);
			if (usn == EdamSync.localUpdateCount + 1) {
				EdamSync.localUpdateCount++;
				EdamSync.saveUpdateCount();
			} else {
				EdamSync.syncFailed = true;
			}
		} else {
			AppLog.error("[D] EdamSync", "(operation) error");
			EdamSync.syncFailed = true;
	
		}


		if(EdamSync.cancelled){
			EdamSync.abortSync();
		}else{
			 EdamSync.sendNextNotebookChange();
		}
	}
}
