/*
 * Forwards a negative button press to the AlertDialogFragment's confirmListener as BUTTON_NEGATIVE,
 * ignoring which; nothing happens while that listener is null.
 */
package com.velvivio.android.leafii.common;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogNegativeListener implements DialogInterface.OnClickListener {
	
    final AlertDialogFragment dialog;

	DialogNegativeListener(AlertDialogFragment fragment) {
		this.dialog = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.dialog.confirmListener != null) {
			this.dialog.confirmListener.onResult(AlertDialog.BUTTON_NEGATIVE);
		}
	}
}
