/*
 * Carries out the confirmation alert raised when a binder is deleted from its edit dialog.
 */
package com.velvivio.android.leafii.activity.top;

import android.content.DialogInterface;

import com.velvivio.android.leafii.common.AlertListener;
import com.velvivio.android.leafii.common.BinderActions;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;

class DeleteBinderListener implements AlertListener {

	final TopActivity host;

	DeleteBinderListener(TopActivity host) {
		this.host = host;
	}

	@Override
	public void onResult(int which) {
		// Only the positive button acts. The binder is looked up again by TopActivity's
		// currentBinderId at this moment and handed to BinderActions.ignoreBinder; if it no longer
		// exists, nothing happens.
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE: {
				NotebookInfo target = BinderManager.getBinder(host.currentBinderId);

				if (target != null) {
					BinderActions.ignoreBinder(target, true);
				}
				break;
			}
		}
	}

}
