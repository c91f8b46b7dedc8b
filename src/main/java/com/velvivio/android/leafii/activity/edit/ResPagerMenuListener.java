/*
 * Fades out the pager fragment's menu container whenever ActivityCallbacks broadcasts a position
 * change; ResPagerFragment registers it only while its view exists.
 */
package com.velvivio.android.leafii.activity.edit;

import com.velvivio.android.leafii.activity.root.OnPositionChangeListener;
import com.velvivio.android.leafii.common.AppUtil;

class ResPagerMenuListener implements OnPositionChangeListener{
	final ResPagerFragment fragment;

	ResPagerMenuListener(ResPagerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPositionChanged(int position) {
		AppUtil.fadeOut(fragment.menuContainer);
	}
}
