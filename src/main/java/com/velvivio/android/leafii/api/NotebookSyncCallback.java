/*
 * Handles the notebook list during initial setup. Each Leafii notebook whose name lacks "IGNORED."
 * becomes a binder, and then setup finishes. If none is found and setup was not cancelled, it
 * creates a "Leafii" notebook, and SetupNotebookCreateCallback completes the setup. The wait
 * dialog is dismissed on every path except the create path, where the create callback dismisses
 * it.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.leafii.R;

import java.util.List;

class NotebookSyncCallback implements ApiCallback {
	@Override
	public void onFinished(boolean success, Object obj) {
		if (success) {
			@SuppressWarnings("unchecked")
			List<Notebook> list = (List<Notebook>) obj;

			// Stays true only while no usable Leafii notebook has been seen.
			boolean isNew = true;
			for (Notebook nb:list) {
				if (AppUtil.isLeafiiNotebook(nb) && !nb.getName().contains("IGNORED.")) {
					NotebookInfo book = new NotebookInfo();
					book.copyFromNotebook(nb);
					BinderManager.putBinder(book);
					isNew = false;
				}
			}

			if (!isNew) {
				BinderManager.reload();
				AppUtil.dismissWaitDialog(SyncController.fragmentManager);
				if (SyncController.syncListener != null) SyncController.syncListener.onComplete();
			} else {
				if (SyncController.cancelled) {
					AppUtil.dismissWaitDialog(SyncController.fragmentManager);
					AppUtil.showToast(AppUtil.getString(R.string.msg_edam_canceled));
				} else {
					// No Leafii notebook found: create one
					Notebook nb = new Notebook();
					nb.setName("Leafii");
					EvernoteApi.createNotebook(nb, new SetupNotebookCreateCallback(this));
				}
			}
		} else {
			AppUtil.showToast(AppUtil.getString(R.string.msg_edam_exception));
			AppUtil.dismissWaitDialog(SyncController.fragmentManager);
		}
	}
}
