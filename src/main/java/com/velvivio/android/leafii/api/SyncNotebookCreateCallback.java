/*
 * Takes the notebook the server returns for a created binder, copies it into the local binder,
 * checks its USN, then sends the next notebook change.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.android.leafii.logging.AppLog;

class SyncNotebookCreateCallback implements ApiCallback {

	private final NotebookInfo notebook;
	SyncNotebookCreateCallback(NotebookInfo notebook) {
		this.notebook = notebook;
	}

	@Override
	public void onFinished(boolean succeeded, Object result) {
		if (succeeded) {
				Notebook newNotebook = (Notebook)result;
                // The same binder object taken from the queue is updated in place and stored again
                // with putBinder.
                notebook.copyFromNotebook(newNotebook);
                BinderManager.putBinder(notebook);
                // Accepted only as localUpdateCount + 1. Example: local 7, USN 8 → local becomes 8
                // and is saved; USN 9 sets syncFailed, so finishSync skips saving the counts and
                // time.
                if (newNotebook.getUpdateSequenceNum() == (EdamSync.localUpdateCount + 1)) {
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
