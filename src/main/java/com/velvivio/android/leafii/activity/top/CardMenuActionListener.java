package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.ActionListener;
import com.velvivio.android.leafii.common.CardMenuAction;

/**
 * Passes overflow-menu choices to the fragment's dialogs, which use the leaf set by
 * MultipleCardActionListener; itemPosition is not used.
 */
class CardMenuActionListener
        implements ActionListener {
    final MultipleCardActionListener parent;

    CardMenuActionListener(MultipleCardActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAction(CardMenuAction action, int itemPosition) {
        switch (action) {
            case MOVE:
                parent.fragment.showMoveDialog();
                break;
            case DELETE:
                parent.fragment.showDeleteDialog();
                break;
            default:
                break;
        }
    }
}
