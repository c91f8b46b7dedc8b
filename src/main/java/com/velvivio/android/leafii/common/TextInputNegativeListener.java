/*
 * On the negative button, calls onCancel on the EditDialog's listener; nothing happens while that
 * listener is null.
 */
package com.velvivio.android.leafii.common;

import android.content.DialogInterface;

class TextInputNegativeListener implements DialogInterface.OnClickListener {
	
    final EditDialog fragment; 
    
	TextInputNegativeListener(EditDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.listener != null) {
			fragment.listener.onCancel();
		}
	}
}
