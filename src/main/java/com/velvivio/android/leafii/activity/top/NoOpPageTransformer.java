/*
 * Registered by LeafPagerFragment as the leaf pager's page transformer; because transformPage
 * changes nothing, pages move only as the pager moves them.
 */
package com.velvivio.android.leafii.activity.top;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

// pages are left untransformed
class NoOpPageTransformer implements ViewPager.PageTransformer
{
    final LeafPagerFragment owner;

    NoOpPageTransformer(LeafPagerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    @SuppressLint("NewApi")
    public void transformPage(View view, float position)
    {
    }
}
