/*
 * Reacts to the photo and overflow buttons on a card in one column. The tapped card becomes the
 * fragment's leaf before the action is handled, so the viewer or the move and delete dialogs
 * opened later act on it.
 */
package com.velvivio.android.leafii.activity.top;

import android.graphics.Bitmap;
import android.view.View;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;

import java.util.List;

class MultipleCardActionListener
        implements OnCardActionListener {
    final MultipleCardListFragment fragment;
    private final List cards;

    MultipleCardActionListener(MultipleCardListFragment fragment, List cards) {
        this.fragment = fragment;
        this.cards = cards;
    }

    @Override
    public void onCardAction(CardAction action, int position, View actionButton) {
        // position indexes only this column's cards, so it is mapped to the card's index in the
        // full leaf list for the action dialog; indexOf gives -1 when the card is absent.
        int posIndex = BinderManager.getLeafs().indexOf(this.cards.get(position));
        this.fragment.leaf = ((NoteRecord) this.cards.get(position));

        Bitmap icon = null;

        switch (action) {
            case PHOTO:
                this.fragment.openViewer();
                break;
            case OVERFLOW:
                // The overflow button is captured as a bitmap for the dialog; the choices made
                // there come back through CardMenuActionListener.
                icon = AppUtil.getViewBitmap(actionButton);

                AppUtil.showActionDialog(this.fragment.getFragmentManager(), null, null,
                        null, icon, posIndex, new CardMenuActionListener(this));

                break;
            default:
                break;
        }
    }
}
