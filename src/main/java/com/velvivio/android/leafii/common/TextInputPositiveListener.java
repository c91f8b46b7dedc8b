/*
 * On the positive button, reads the field's text at click time and hands it to the EditDialog's
 * listener, if one is set.
 */
package com.velvivio.android.leafii.common;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputPositiveListener implements DialogInterface.OnClickListener {
	
	private final EditText input;
	final EditDialog fragment;
    
	TextInputPositiveListener(EditDialog fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.listener != null) {
			String text = input.getText().toString();
			fragment.listener.onConfirm(text);
		}
	}
}
