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
		return fragment.resInfo.getResources().size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment res = ResPagerItemFragment.newInstance((ResourceInfo) fragment.resInfo.getResources().get(position));
		return res;
	}

	// no page position is kept, so every page is recreated on refresh
	@Override
	public int getItemPosition(Object object){
		return -2;
	}
}
