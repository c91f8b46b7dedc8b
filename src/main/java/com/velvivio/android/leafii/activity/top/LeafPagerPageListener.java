/*
 * Relays pager scrolling to the hosting activity, which must be a RootActivity. Only the scrolled
 * callback acts, passing on the index of the leftmost page currently shown.
 */
package com.velvivio.android.leafii.activity.top;

import android.support.v4.view.ViewPager;

import com.velvivio.android.leafii.activity.root.RootActivity;

class LeafPagerPageListener implements ViewPager.OnPageChangeListener
{
    final LeafPagerFragment owner;

    LeafPagerPageListener(LeafPagerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        ((RootActivity)owner.getActivity()).onLeafPageScrolled(position);
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
