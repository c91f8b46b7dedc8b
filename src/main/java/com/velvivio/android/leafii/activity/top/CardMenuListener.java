/*
 * Receives the choice from the overflow menu that CardActionListener opens and asks the list
 * fragment for the delete or the move dialog. The position is unused, because the fragment's leaf
 * was set when the menu opened.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.ActionListener;
import com.velvivio.android.leafii.common.CardMenuAction;

class CardMenuListener implements ActionListener {

    final CardActionListener parent;

    CardMenuListener(final CardActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAction(final CardMenuAction action, final int position) {
        switch (action) {
            case DELETE:
                parent.fragment.showDeleteDialog();
                break;
            case MOVE:
                parent.fragment.showMoveDialog();
                break;
        }
    }
}
