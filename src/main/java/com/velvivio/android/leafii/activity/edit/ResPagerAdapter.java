/*
 * Feeds the pager one page fragment for each resource of the host fragment's leaf. It reads the
 * leaf's resource list again on every count and item request, so the pages follow that list as it
 * is when asked.
 */
package com.velvivio.android.leafii.activity.edit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velvivio.android.leafii.common.ResourceInfo;

public class ResPagerAdapter extends FragmentStatePagerAdapter {
	final ResPagerFragment fragment;

	public ResPagerAdapter(ResPagerFragment fragmentHost, FragmentManager fm) {
		super(fm);
		this.fragment = fragmentHost;
	}

	@Override
	public int getCount() {
		return fragment.leaf.getResources().size();
	}

	@Override
	public Fragment getItem(int position) {
		// position indexes the same list that getCount sizes, and each page receives its
		// ResourceInfo through newInstance's arguments.
		return ResPagerItemFragment.newInstance((ResourceInfo) fragment.leaf.getResources().get(position));
	}

	// no page position is kept, so every page is recreated on refresh
	@Override
	public int getItemPosition(Object object){
		return POSITION_NONE;
	}
}
