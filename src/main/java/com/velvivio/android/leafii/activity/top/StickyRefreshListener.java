/*
 * The drawer's refresh button runs the host's onStickyRefresh hook, then closes the drawer.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

class StickyRefreshListener implements View.OnClickListener {

	final TopActivity host;

	StickyRefreshListener(TopActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.onStickyRefresh();
		host.closeDrawer();
	}

}
