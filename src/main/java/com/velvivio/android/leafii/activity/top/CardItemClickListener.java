/*
 * Handles a tap on a card row. It stores the tapped position in the fragment's static
 * savedPosition, sets pendingRefresh so the next onPause keeps it, and hands the position to the
 * host's onLeafSelected.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;
import android.widget.AdapterView;

import com.velvivio.android.leafii.activity.root.RootActivity;

class CardItemClickListener implements AdapterView.OnItemClickListener {

    final CardListFragment fragment;

    CardItemClickListener(final CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        CardListFragment.savedPosition = position;
        // Keeps onPause from overwriting savedPosition with the first visible row.
        CardListFragment.pendingRefresh = true;
        ((RootActivity) fragment.getActivity()).onLeafSelected(position);
    }
}
