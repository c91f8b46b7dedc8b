/*
 * Turns a tap on the pager into onPageTapped, using the current item of ResPagerFragment's static
 * pager.
 */
package com.velvivio.android.leafii.activity.edit;

import com.velvivio.android.leafii.custom.android.OnTapListener;

class ResPagerTapListener implements OnTapListener{
	final ResPagerFragment fragment;

	ResPagerTapListener(ResPagerFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onTap() {
		int position = ResPagerFragment.pager.getCurrentItem();
		fragment.onPageTapped(position);
	}
}
