/*
 * Finishes initial setup once the "Leafii" notebook has been created. On success it stores the new
 * notebook as a binder, reloads, and notifies the sync listener; on failure it shows the generic
 * error. It dismisses the wait dialog in both cases.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.leafii.R;

class SetupNotebookCreateCallback implements ApiCallback {
	final NotebookSyncCallback parent;
	
	SetupNotebookCreateCallback(NotebookSyncCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onFinished(boolean success, Object obj) {
		if (success) {
			NotebookInfo book = new NotebookInfo();
			book.copyFromNotebook((Notebook) obj);
			BinderManager.putBinder(book);

			BinderManager.reload();

			if (SyncController.syncListener != null) SyncController.syncListener.onComplete();
		} else {
			AppUtil.showToast(AppUtil.getString(R.string.msg_edam_exception));
		}
		
		AppUtil.dismissWaitDialog(SyncController.fragmentManager);
	}
}
