/*
 * Entry points for sync, sharing EvernoteApi's static state through inheritance. startInitialSync
 * runs the setup chain that starts with NotebookSyncCallback. syncNotebooks reconciles binders
 * through NotebookListCallback, and syncNote uploads one note through a create or update callback.
 * The package-visible listener and cancel flag are read by those callbacks.
 */
package com.velvivio.android.leafii.api;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.CancelListener;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.leafii.R;

public class SyncController extends EvernoteApi {
	static SyncCompleteListener syncListener;
	static boolean cancelled;

	public static void setSyncListener(SyncCompleteListener list) {
		// A null listener fails the instanceof test and throws, so this setter cannot clear the
		// listener.
		if (list instanceof SyncCompleteListener) 
			syncListener = list;
		else
			throw new ClassCastException(); 
	}
	
	/*
	 * Sync calls
	 */

	public static void startInitialSync() {
		// Reset before the request so that an earlier cancellation does not stop a new setup from
		// creating the notebook.
		cancelled = false;
		BinderManager.isSetup = false;
		// The dialog has no cancel listener; the notebook callbacks dismiss it.
		AppUtil.showWaitDialog(fragmentManager, AppUtil.getString(R.string.dlg_msg_wait_init_setup), (CancelListener) null);
		EvernoteApi.listNotebooks(new NotebookSyncCallback());
	}

	public static void syncNote(NoteRecord item, boolean uploaded) {
		// Set before the request; both upload callbacks clear it when the request finishes,
		// whether it succeeded or not.
		item.setSynced(true);

		// A temporary guid means the note does not exist on the server yet
		if (AppUtil.isTempId(item.getGuid())) {
			EvernoteApi.createNote(item.toNote(), new UploadNoteCreateCallback(item, uploaded));
		} else {
			EvernoteApi.updateNote(item.toNote(), new UploadNoteUpdateCallback(item, uploaded));
		}
	}

	public static void syncNotebooks() {
		EvernoteApi.listNotebooks(new NotebookListCallback());
	}

	static void showUploadedMessage() {
		AppUtil.showToast(AppUtil.getString(R.string.msg_edam_uploaded));
	}
	
}
