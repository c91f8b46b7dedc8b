/*
 * Keeps the owning pager fragment; LeafPagerFragment registers it as the pager's fling listener.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.custom.android.FlingListener;

class LeafPagerFlingListener implements FlingListener
{
    final LeafPagerFragment owner;

    LeafPagerFlingListener(LeafPagerFragment owner)
    {
        this.owner = owner;
    }
}
