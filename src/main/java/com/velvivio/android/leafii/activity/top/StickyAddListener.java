/*
 * The drawer's add button runs the host's onStickyAdd hook, then closes the drawer.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

class StickyAddListener implements View.OnClickListener {

	final TopActivity host;

	StickyAddListener(TopActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.onStickyAdd();
		host.closeDrawer();
	}

}
