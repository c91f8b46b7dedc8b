/*
 * Starts Evernote authentication from the login button, using the activity the login fragment is
 * attached to at click time.
 */
package com.velvivio.android.leafii.activity.root;

import android.view.View;

import com.velvivio.android.leafii.api.EvernoteApi;

class LoginClickListener implements View.OnClickListener{
	final LoginFragment fragment;
	
	LoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		EvernoteApi.authenticate(fragment.getActivity());
	}
}
