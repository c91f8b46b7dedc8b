/*
 * The drawer's settings button runs the host's onStickySettings hook, then closes the drawer.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

class StickySettingsListener implements View.OnClickListener {

	final TopActivity host;

	StickySettingsListener(TopActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.onStickySettings();
		host.closeDrawer();
	}

}
