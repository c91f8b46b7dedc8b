/*
 * Handles the password reset dialog. On the positive button it logs out of the Evernote session,
 * clears the stored password and lock flag, and finishes the lock activity with close_state 1; any
 * other button does nothing.
 */
package com.velvivio.android.leafii.activity.root;

import android.content.DialogInterface;

import com.velvivio.android.leafii.api.EvernoteApi;
import com.velvivio.android.leafii.common.AlertListener;
import com.velvivio.android.leafii.common.AppUtil;

class LockDialogListener implements AlertListener{
	final ActivityLock activity;

	LockDialogListener(ActivityLock activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int result) {
		if(result == DialogInterface.BUTTON_POSITIVE)
		{
			EvernoteApi.logOut(activity.getApplicationContext());
			
			AppUtil.setPassword(null);
			AppUtil.setLockFlag(false);
			activity.finishWithCloseState(1);
		}
	}
}
