/*
 * Applies the server's copy of an updated note to the local leaf, checks its USN, then continues
 * the note queue.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.type.Note;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.logging.AppLog;

class NoteUpdateCallback implements ApiCallback {

	private final String guid;
	NoteUpdateCallback(String guid) {
		this.guid = guid;
	}

	@Override
	public void onFinished(boolean succeeded, Object result) {
		if (succeeded) {
			Note newNote = (Note)result;
			NoteRecord leaf = BinderManager.getLeaf(guid);
			// Updates are queued only for leafs already in BinderManager or stored there by a
			// download, so getLeaf is expected to find one.
			leaf.updateFromNote(newNote);
			BinderManager.putLeaf(leaf);
			AppLog.info("[D] EdamSync", "(sendChangeLeaf) putLeaf@updateNoteWrapper");
			// Same rule as creation: only localUpdateCount + 1 is accepted, and any other USN
			// marks the pass failed.
			if ((newNote.getUpdateSequenceNum()) == (EdamSync.localUpdateCount + 1)) {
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
			 EdamSync.sendNextNoteChange();
		}
	}
}
