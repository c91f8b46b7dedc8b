/*
 * Forwards the progress dialog's cancel-button click to the fragment's CancelListener, which the
 * fragment requires before adding that button.
 */
package com.velvivio.android.leafii.common;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ProgressDialogFragment fragment;

	CancelClickListener(ProgressDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// invoke listener's cancel callback
		fragment.listener.onCancel();
	}
}
