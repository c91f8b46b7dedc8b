/*
 * When the pager is tapped, looks up the leaf at the current page index in BinderManager's list
 * and asks the hosting RootActivity to open it, so page indexes must match that list's order.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.activity.root.RootActivity;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.custom.android.OnTapListener;

class LeafPagerTapListener implements OnTapListener
{
    final LeafPagerFragment owner;

    LeafPagerTapListener(LeafPagerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTap()
    {
        int currentItem = LeafPagerFragment.pager.getCurrentItem();
        NoteRecord leaf = (NoteRecord) BinderManager.getLeafs().get(currentItem);
        ((RootActivity)owner.getActivity()).openLeaf(leaf);

    }
}
