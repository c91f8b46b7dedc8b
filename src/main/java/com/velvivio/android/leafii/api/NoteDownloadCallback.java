/*
 * Writes a downloaded note into its local leaf, creating a new record when none exists, then
 * continues the note queue.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.type.Note;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.logging.AppLog;

class NoteDownloadCallback implements ApiCallback {

	private final String guid;
	NoteDownloadCallback(String guid) {
		this.guid = guid;
	}

	@Override
	public void onFinished(boolean succeeded, Object result) {
		if (succeeded) {
			NoteRecord leaf = BinderManager.getLeaf(guid);
			Note serverNote = (Note)result;
			if (leaf == null) {
				leaf = new NoteRecord();
				AppLog.info("[D] EdamSync",
						"get a new note from server which does not exist app");
			}
			// When updateFromNote returns true the note is queued again as an update;
			// sendNextNoteChange rereads the map, so that upload happens later in this pass.
			if (leaf.updateFromNote(serverNote)) {
				EdamSync.noteOperations.put(guid, 1); // update
			}
			BinderManager.putLeaf(leaf);
		} else {
			// A failed download is recorded, but the remaining notes are still processed.
			EdamSync.syncFailed = true;
			AppLog.error("[D] EdamSync", "(sendChangesLeaf) error");
		}

		if(EdamSync.cancelled){
			EdamSync.abortSync();
		}else{
			EdamSync.sendNextNoteChange();
		}
	}
}
