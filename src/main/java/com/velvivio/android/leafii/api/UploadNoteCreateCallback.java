/*
 * Completes the upload of a note that was new to the server. It always clears the synced flag. On
 * success it clears modified and merges the server's returned note, which carries the real guid,
 * into the local leaf. On failure it keeps the note marked modified and stores it locally.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.type.Note;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;

class UploadNoteCreateCallback implements ApiCallback {
	private final NoteRecord item;
	private final boolean showUploaded;
	
	UploadNoteCreateCallback(NoteRecord item, boolean upload) {
		this.item = item;
		showUploaded = upload;
	}
	
	@Override
	public void onFinished(boolean success, Object obj) {
		item.setSynced(false);
		
		if (success) {
			item.setModified(false);

			BinderManager.updateLeaf(item, (Note) obj);
			
			if (showUploaded) SyncController.showUploadedMessage();	
		} else {
			item.setModified(true);

			BinderManager.putLeaf(item);
		}
	}
}
