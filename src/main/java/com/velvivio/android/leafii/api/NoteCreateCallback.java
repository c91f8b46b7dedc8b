/*
 * Handles the server's reply to creating a note from a local leaf, checks the returned USN, then
 * continues the note queue or aborts if cancelled.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.type.Note;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.logging.AppLog;

class NoteCreateCallback implements ApiCallback {

	private final String guid;
	NoteCreateCallback(String guid) {
		this.guid = guid;
	}

	@Override
	public void onFinished(boolean succeeded, Object result) {
		if (succeeded) {
			Note newNote = (Note)result;
			NoteRecord leaf = BinderManager.getLeaf(guid);
			BinderManager.updateLeaf(leaf, newNote);
			AppLog.info("[D] EdamSync", "(sendChangeLeaf) putLeaf@createNoteWrapper");
			// Accepted only when the returned USN is localUpdateCount + 1. Example: local 41, note
			// USN 42 → local becomes 42; USN 44 sets syncFailed, so finishSync saves no counts.
			if (newNote.getUpdateSequenceNum() == (EdamSync.localUpdateCount + 1)) {
				EdamSync.localUpdateCount = EdamSync.localUpdateCount + 1;
				EdamSync.saveUpdateCount();
			} else {
				EdamSync.syncFailed = true;
			}
		} else {
			AppLog.error("[D] EdamSync", "(sendChangesLeaf) error");
			EdamSync.syncFailed = true;
		}


		// A failure still moves on to the next note; only cancellation stops the queue.
		if(EdamSync.cancelled){
			EdamSync.abortSync();
		}else{
			 EdamSync.sendNextNoteChange();
		}
	}
}
