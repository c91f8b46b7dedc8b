/*
 * Submitting the field's text checks it as a password and hides the keyboard. Both callbacks
 * return true, marking the event as handled by this listener.
 */
package com.velvivio.android.leafii.activity.root;

import android.support.v7.widget.SearchView;

class LockQueryListener implements SearchView.OnQueryTextListener{
	final ActivityLock activity;
	
	LockQueryListener(ActivityLock activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		activity.verifyInput(query);
		activity.hideKeyboard();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return true;
	}
}
