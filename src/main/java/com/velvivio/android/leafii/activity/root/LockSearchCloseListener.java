/*
 * Keeps the password field open: closing it re-expands the view and clears its text, and returning
 * true overrides the default close.
 */
package com.velvivio.android.leafii.activity.root;

import android.support.v7.widget.SearchView;

class LockSearchCloseListener implements SearchView.OnCloseListener{
	final ActivityLock activity;
	
	LockSearchCloseListener(ActivityLock activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClose() {
		activity.searchView.setIconified(false);
		activity.searchView.setQuery("", false);
		return true;
	}
}
