/*
 * Opens the tapped card in the root activity, but only when the click comes from the list that
 * currently leads. The card and its index in the full leaf list are stored on the fragment first,
 * so onPause and onStart restore that card.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;
import android.widget.AdapterView;

import com.velvivio.android.leafii.activity.root.RootActivity;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;

import java.util.List;

class MultipleCardItemClickListener
        implements AdapterView.OnItemClickListener {
    final MultipleCardListFragment fragment;
    private final List cards;

    MultipleCardItemClickListener(MultipleCardListFragment fragment, List cards) {
        this.fragment = fragment;
        this.cards = cards;
    }

    @Override
    public void onItemClick(AdapterView parent, View clickedView, int position, long id) {
        // When activeListView is null or is the other column, the click is dropped; the touch
        // listeners set it on ACTION_UP.
        if (parent.equals(this.fragment.activeListView)) {
            this.fragment.leaf = ((NoteRecord) this.cards.get(position));
            this.fragment.savedPosition = BinderManager.getLeafs()
                    .indexOf(this.cards.get(position));
            // Keeps onPause from overwriting savedPosition with the first visible card.
            this.fragment.pendingRefresh = true;

            ((RootActivity)this.fragment.getActivity()).openLeaf(this.fragment.savedPosition);
        }
    }
}
