/*
 * Follows pager scrolling for ResPagerFragment by passing the scrolled position to the menu as its
 * selected position on every scroll step.
 */
package com.velvivio.android.leafii.activity.edit;

import android.support.v4.view.ViewPager;

import com.velvivio.android.leafii.common.AppUtil;

class ResPagerPageListener implements ViewPager.OnPageChangeListener{
	final ResPagerFragment fragment;

	ResPagerPageListener(ResPagerFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		ResMenuFragment.setSelectedPosition(position);
		// Checked first so that a hidden menu is not faded out again on each scroll frame.
		if (fragment.isMenuContainerVisible()) {
			AppUtil.fadeOut(fragment.menuContainer);
		}
	}

	@Override
	public void onPageSelected(int position) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}	
}
