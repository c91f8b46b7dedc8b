/*
 * Handles the outcome of a swipe on a card in one column: UNDO only ends the swipe state, while
 * MOVE and DELETE record the swiped card as the fragment's leaf, end the swipe state and open the
 * matching dialog.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.custom.undo.UndoAction;
import com.velvivio.android.leafii.custom.undo.UndoActionCallback;
import com.velvivio.android.leafii.logging.AppLog;

import java.util.List;

class MultipleUndoActionListener
        implements UndoActionCallback {
    final MultipleCardListFragment fragment;
    private final List cards;

    MultipleUndoActionListener(MultipleCardListFragment fragment, List cards) {
        this.fragment = fragment;
        this.cards = cards;
    }

    @Override
    public void onAction(UndoAction action, int position) {
        if (action == UndoAction.UNDO) {
            // false is passed on to the undo adapters' resetCurrentView; the pending height change
            // and pendingIndex are still handled by onSwipeStateChanged.
            this.fragment.onSwipeStateChanged(false);
        } else {
            // position indexes this column's own list, the same instance its adapter holds.
            this.fragment.leaf = ((NoteRecord) this.cards.get(position));

            if (this.fragment.leaf == null) {
                AppLog.warn("[D] FragmentCardListMultiple", "leaf is null");
            } else {
                switch (action) {
                    case MOVE:
                        // This runs before the dialog opens, so the undo adapters reset with true
                        // and any pending height change is applied first.
                        this.fragment.onSwipeStateChanged(true);

                        this.fragment.showMoveDialog();

                        break;
                    case DELETE:
                        this.fragment.onSwipeStateChanged(true);

                        this.fragment.showDeleteDialog();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
