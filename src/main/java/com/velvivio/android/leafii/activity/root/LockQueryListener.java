package com.velvivio.android.leafii.activity.root;

import android.support.v7.widget.o;

class LockQueryListener implements o{
	final ActivityLock activity;
	
	LockQueryListener(ActivityLock activity) {
		this.activity = activity;
	}

	@Override
	public boolean a(String query) {
		activity.verifyInput(query);
		activity.hideKeyboard();
		return true;
	}

	@Override
	public boolean b(String newText) {
		return true;
	}
}
