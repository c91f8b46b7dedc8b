package com.velvivio.android.leafii.activity.top;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle that also resets touch and swipe state in the host's fragments when the drawer
 * moves.
 */
class TopDrawerToggle extends ActionBarDrawerToggle {

	final TopActivity host;

	TopDrawerToggle(final TopActivity host, Activity activity, DrawerLayout drawerLayout,
				int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);

		this.host = host;
	}

	@Override
	public void b(View drawerView) {
		super.b(drawerView);
	}

	@Override
	public void a(int newState) {
		super.a(newState);

		if (host.naviPanel != null) {
			host.naviPanel.resetTouchState();
		}
	}

	@Override
	public void a(View drawerView) {
		super.a(drawerView);

		if (host.binderListTask != null) {
			host.binderListTask.onSwipeStateChanged(true);
		}

		if (host.naviPanel != null) {
			host.naviPanel.onSwipeStateChanged(true);
		}
	}

}
