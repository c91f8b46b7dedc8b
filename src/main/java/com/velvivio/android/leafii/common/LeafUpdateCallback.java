/*
 * Applies the result of a note update to the leaf: on success it takes the returned note's fields,
 * and on failure it marks the leaf modified; in both cases it clears the synced flag. With the
 * all-binders selection, the leaf is re-put into BinderManager's maps; otherwise only its file is
 * saved.
 */
package com.velvivio.android.leafii.common;

import com.evernote.edam.type.Note;
import com.velvivio.android.leafii.api.ApiCallback;

class LeafUpdateCallback implements ApiCallback {

    private final boolean showMessage;
    private final NoteRecord leaf;

    LeafUpdateCallback(boolean showMessage, NoteRecord leaf) {
        this.showMessage = showMessage;
        this.leaf = leaf;
    }

    @Override
    public void onFinished(boolean succeed, Object response) {
        if (succeed) {
            if (showMessage) {
                BinderActions.showUploadedToast();
            }

            Note newNote = (Note) response;
            leaf.updateFromNote(newNote);
            leaf.setSynced(false);
        }
        else {
            leaf.setModified(true);
            leaf.setSynced(false);
        }

        if ("selBinderId_All".equals(BinderManager.getSelectedBinderId())) {
            BinderManager.putLeaf(leaf);
        }
        else {
            AppUtil.saveLeaf(leaf);
        }
    }

}
