/*
 * Feeds the leaf pager one LeafPagerItemFragment per leaf in BinderManager's list, and each time
 * it counts the pages it shows or hides the pager fragment's empty view.
 */
package com.velvivio.android.leafii.activity.top;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.logging.AppLog;

public class LeafPagerAdapter extends FragmentStatePagerAdapter
{
    final LeafPagerFragment owner;

    public LeafPagerAdapter(LeafPagerFragment owner, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        // Needs LeafPagerFragment.onCreateView to have run first, since the static
        // emptyViewContainer is set there; with zero leafs the empty message becomes visible.
        if (BinderManager.getLeafs().size() == 0)
        {
            LeafPagerFragment.emptyViewContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            LeafPagerFragment.emptyViewContainer.setVisibility(View.GONE);
        }
        return BinderManager.getLeafs().size();
    }

    @Override
    public Fragment getItem(int position)
    {
        // Each fragment is built from the leaf at the same index, so page order follows the order
        // of BinderManager.getLeafs.
        return LeafPagerItemFragment.newInstance(position, (NoteRecord) BinderManager.getLeafs().get(position));
    }

    /**
     * ViewPager asks this for each page after notifyDataSetChanged, for example from
     * LeafPagerFragment.refreshPager; POSITION_NONE makes it drop each page and rebuild it from
     * the current leaf list.
     */
    @Override
    public int getItemPosition(Object object)
    {
        AppLog.trace("[D] FragmentLeafPager ", "(getItemPosition) position: NONE");
        // every page is treated as changed so it gets recreated
        return POSITION_NONE;
    }
}
