/*
 * Routes taps on a card's buttons. It first records the tapped note as the fragment's current
 * leaf. A photo tap then opens the viewer. An overflow tap snapshots the card view as a bitmap and
 * shows an action dialog whose choices go to a CardMenuListener.
 */
package com.velvivio.android.leafii.activity.top;

import android.graphics.Bitmap;
import android.view.View;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;

class CardActionListener implements OnCardActionListener {

    final CardListFragment fragment;

    CardActionListener(final CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardAction(final CardAction action, final int position, final View view) {
        // Set before the switch, so the leaf holds the tapped note whichever branch runs. Any
        // action other than PHOTO or OVERFLOW changes only the leaf.
        fragment.leaf = (NoteRecord) BinderManager.getLeafs().get(position);
        switch (action) {
            case PHOTO:
                fragment.openViewer();
                break;
            case OVERFLOW:
                Bitmap bitmap = AppUtil.getViewBitmap(view);
                AppUtil.showActionDialog(fragment.getFragmentManager(),
                        null,
                        null, null, bitmap, position, new CardMenuListener(this));
                break;
        }
    }
}
