package com.velvivio.android.leafii.activity.edit;

import android.support.v4.view.ce;

import com.velvivio.android.leafii.common.AppUtil;

class ResPagerPageListener implements ce{
	final ResPagerFragment fragment;

	ResPagerPageListener(ResPagerFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
		ResMenuFragment.setSelectedPosition(position);
		if (fragment.isMenuVisible()) {
			AppUtil.fadeOut(fragment.menuContainer);
		}
	}

	@Override
	public void a(int arg0) {
		
	}

	@Override
	public void b(int arg0) {
		
	}	
}
