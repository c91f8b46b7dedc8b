/*
 * Handles a binder choice from a dialog by opening the editor on a new, empty leaf placed in that
 * binder.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.ChoiceListener;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.NotebookInfo;

class TopDialogListener implements ChoiceListener {
    final ActivityTop activity;

    TopDialogListener(ActivityTop activity){
        this.activity = activity;
    }

    @Override
    public void onChoiceSelected(int which, String what) {
        // which is used as an index into the active binder list as it is at this moment; what is
        // ignored, and an index out of range throws.
        NotebookInfo selBinder = (NotebookInfo) BinderManager.getActiveBinders().get(which);
        if(selBinder != null){
            NoteRecord newLeaf = new NoteRecord();
            newLeaf.setNotebookGuid(selBinder.getGuid());
            activity.openEditor(newLeaf);
        }
    }
}
