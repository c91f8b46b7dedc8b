/*
 * Reconciles the local binders with the notebook list from the server. It adds or refreshes
 * binders for Leafii notebooks and drops local binders that the server no longer lists. If no
 * binders are left, it restarts the initial setup; otherwise it tells the sync listener that the
 * sync is complete. A failed request only clears BinderManager.isSetup.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;

import java.util.ArrayList;
import java.util.List;

class NotebookListCallback implements ApiCallback {
	@Override
	public void onFinished(boolean success, Object obj) {
		if (success) {
			// Starts with every local guid and strikes each guid the server returns, so what is
			// left is missing on the server. For example, local A and B with server A and C leaves
			// B.
			List<String> removedBooks = new ArrayList<String>(); // Check for any notebooks which are no longer there.
			
			for (NotebookInfo book:(List<NotebookInfo>) BinderManager.getBinders()) {
				removedBooks.add(book.getGuid());
			}
			
			@SuppressWarnings("unchecked")
			List<Notebook> list = (List<Notebook>) obj;

			for (Notebook nb:list) {
				removedBooks.remove(nb.getGuid());
				
				if (AppUtil.isLeafiiNotebook(nb)) {
					if (BinderManager.getBinder(nb.getGuid()) == null) {
						NotebookInfo book = new NotebookInfo();
						book.copyFromNotebook(nb);
						BinderManager.putBinder(book);
					} else {
						// An existing binder is updated in place so that references already handed
						// out stay valid.
						BinderManager.getBinder(nb.getGuid()).copyFromNotebook(nb);
					}
				}
			}
			
			if (removedBooks.size() > 0) {
				for (String id:removedBooks) {
					// Remove binders missing from the server list unless isSynced() is set
					if (!BinderManager.getBinder(id).isSynced()) BinderManager.removeBinder(id);
				}
			}
			
			// No binders left: run the initial setup again
			if (BinderManager.getBinders().size() == 0) {
				BinderManager.isSetup = false;
				BinderManager.init();
				SyncController.startInitialSync();
			} else {
				// Runs before the listener fires, so a selected binder that was just removed is
				// handled before the UI reacts.
				BinderManager.validateSelectedBinder();
				
				if (SyncController.syncListener != null) SyncController.syncListener.onComplete();
				AppUtil.setSwitchAccountFlag(false);
			}
		} else {
			BinderManager.isSetup = false;
		}
	}
}
