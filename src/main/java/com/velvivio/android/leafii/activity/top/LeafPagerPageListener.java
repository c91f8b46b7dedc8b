package com.velvivio.android.leafii.activity.top;

import android.support.v4.view.ce;

import com.velvivio.android.leafii.activity.root.RootActivity;

/**
 * Tells the activity about each page scroll; the other two callbacks do nothing.
 */
class LeafPagerPageListener implements ce
{
    final LeafPagerFragment owner;

    LeafPagerPageListener(LeafPagerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(int i, float f, int j)
    {
        ((RootActivity)owner.i()).onLeafPageScrolled(i);
    }

    @Override
    public void a(int i)
    {
    }

    @Override
    public void b(int i)
    {
    }
}
