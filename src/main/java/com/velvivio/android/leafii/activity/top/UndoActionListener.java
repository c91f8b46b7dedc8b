/*
 * Handles actions chosen on a swiped card's undo row. UNDO is ignored, while DELETE and MOVE set
 * the swiped note as the fragment's leaf and open the matching dialog.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.custom.undo.UndoAction;
import com.velvivio.android.leafii.custom.undo.UndoActionCallback;
import com.velvivio.android.leafii.logging.AppLog;

class UndoActionListener implements UndoActionCallback {

    final CardListFragment fragment;

    UndoActionListener(final CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(final UndoAction action, final int position) {
        if (action == UndoAction.UNDO) {
            // Returns before any lookup, so fragment.leaf keeps its earlier value.
            return;
        }

        // The leaf is assigned before the null check, so a null entry still leaves fragment.leaf
        // null, and no dialog opens.
        fragment.leaf = (NoteRecord) BinderManager.getLeafs().get(position);
        if (fragment.leaf == null) {
            AppLog.warn("[D] FragmentCardList", "leaf is null");
            return;
        }

        switch (action) {
            case DELETE:
                fragment.showDeleteDialog();
                break;
            case MOVE:
                fragment.showMoveDialog();
                break;
        }
    }
}
