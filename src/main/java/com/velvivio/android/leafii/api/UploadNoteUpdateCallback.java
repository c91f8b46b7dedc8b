/*
 * Completes the upload of an update to a note that already exists on the server. The synced flag
 * is always cleared. On success, modified is cleared and the leaf is refreshed from the returned
 * note. On failure, the item stays modified and is saved locally, so a later sync can try the
 * upload again.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.type.Note;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;

class UploadNoteUpdateCallback implements ApiCallback {
	private final NoteRecord item;
	private final boolean showUploaded;
	
	UploadNoteUpdateCallback(NoteRecord item, boolean upload) {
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
