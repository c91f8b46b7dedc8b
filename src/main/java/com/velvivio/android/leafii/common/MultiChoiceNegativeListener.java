/*
 * On the negative button, calls onCancel on the dialog's listener and leaves the selections
 * unchanged.
 */
package com.velvivio.android.leafii.common;

import android.content.DialogInterface;

class MultiChoiceNegativeListener implements DialogInterface.OnClickListener {

    final MultiChoiceDialog fragment;
    
	MultiChoiceNegativeListener(MultiChoiceDialog fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.listener != null) {
			fragment.listener.onCancel();
		}
	}

}
