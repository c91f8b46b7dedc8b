package com.velvivio.android.leafii.activity.root;

import android.support.v7.widget.n;

class LockSearchCloseListener implements n{
	final ActivityLock activity;
	
	LockSearchCloseListener(ActivityLock activity) {
		this.activity = activity;
	}

	@Override
	public boolean a() {
		activity.searchView.setIconified(false);
		activity.searchView.a("", false);
		return true;
	}
}
