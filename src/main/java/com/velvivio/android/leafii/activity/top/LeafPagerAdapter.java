package com.velvivio.android.leafii.activity.top;

import android.support.v4.app.Fragment;
import android.support.v4.app.aa;
import android.support.v4.app.aj;
import android.view.View;

import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.log.AppLog;

/**
 * One fragment per leaf, backed by BinderManager's leaf list.
 */
public class LeafPagerAdapter extends aj
{
    final LeafPagerFragment owner;

    public LeafPagerAdapter(LeafPagerFragment owner, aa fragmentmanager)
    {
        super(fragmentmanager);
        this.owner = owner;
    }

    @Override
    public int b()
    {
        // The count query also switches the empty view, so showing it follows each count refresh.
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
    public Fragment a(int i)
    {
        return LeafFragment.newInstance(i, (NoteRecord) BinderManager.getLeafs().get(i));
    }

    @Override
    public int a(Object object)
    {
        AppLog.trace("[D] FragmentLeafPager ", "(getItemPosition) position: NONE");
        // every page is treated as changed so it gets recreated
        return -2;
    }
}
