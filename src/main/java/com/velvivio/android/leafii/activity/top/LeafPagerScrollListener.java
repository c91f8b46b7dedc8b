/*
 * Turns scroll-by gestures on the pager into a smooth scroll of the current page's scroll view,
 * cutting the float deltas to ints, so 12.7 becomes 12.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.custom.android.ScrollByListener;

class LeafPagerScrollListener implements ScrollByListener
{
    final LeafPagerFragment owner;

    LeafPagerScrollListener(LeafPagerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrollBy(float dx, float dy)
    {
        int currentItem = LeafPagerFragment.pager.getCurrentItem();
        ((LeafPagerItemFragment) LeafPagerFragment.getLeafFragment(currentItem)).getScrollView().smoothScrollBy((int) dx, (int) dy);
    }
}
