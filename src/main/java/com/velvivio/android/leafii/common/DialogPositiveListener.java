/*
 * Forwards a positive button press to the AlertDialogFragment's confirmListener as BUTTON_POSITIVE,
 * ignoring which; nothing happens while that listener is null.
 */
package com.velvivio.android.leafii.common;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogPositiveListener implements DialogInterface.OnClickListener {
	
    final AlertDialogFragment dialog;

	DialogPositiveListener(AlertDialogFragment fragment) {
		this.dialog = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.dialog.confirmListener != null) {
			this.dialog.confirmListener.onResult(AlertDialog.BUTTON_POSITIVE);
		}
	}
}
