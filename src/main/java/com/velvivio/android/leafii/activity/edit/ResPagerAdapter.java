package com.velvivio.android.leafii.activity.edit;

import android.support.v4.app.Fragment;
import android.support.v4.app.aa;
import android.support.v4.app.aj;

import com.velvivio.android.leafii.common.ResourceInfo;

public class ResPagerAdapter extends aj {
	final ResPagerFragment fragment;

	public ResPagerAdapter(ResPagerFragment fragmentHost, aa fm) {
		super(fm);
		this.fragment = fragmentHost;
	}

	@Override
	public int b() {
		return fragment.resInfo.getResources().size();
	}

	@Override
	public Fragment a(int position) {
		Fragment res = ResPagerItemFragment.newInstance((ResourceInfo) fragment.resInfo.getResources().get(position));
		return res;
	}

	// no page position is kept, so every page is recreated on refresh
	@Override
	public int a(Object object){
		return -2;
	}
}
