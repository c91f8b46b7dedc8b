/*
 * Drawer toggle that keeps the card fragments in step with the drawer, on top of the action bar
 * icon handling of ActionBarDrawerToggle. host gives it access to TopActivity's fragments.
 */
package com.velvivio.android.leafii.activity.top;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class TopDrawerToggle extends ActionBarDrawerToggle {

	final TopActivity host;

	TopDrawerToggle(final TopActivity host, Activity activity, DrawerLayout drawerLayout,
				int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);

		this.host = host;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		// Every drawer state change resets the multi-card fragment's touch state. Either fragment
		// may be null and is then skipped.
		super.onDrawerStateChanged(newState);

		if (host.multipleCardListFragment != null) {
			host.multipleCardListFragment.resetTouchState();
		}
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);

		// Opening the drawer calls onSwipeStateChanged(true) on both card fragments, the same call
		// that onPause makes for the single-card list.
		if (host.cardListFragment != null) {
			host.cardListFragment.onSwipeStateChanged(true);
		}

		if (host.multipleCardListFragment != null) {
			host.multipleCardListFragment.onSwipeStateChanged(true);
		}
	}

}
