/*
 * On the positive button, passes the currently checked labels from getSelectedItems to the
 * dialog's listener, if one is set.
 */
package com.velvivio.android.leafii.common;

import android.content.DialogInterface;

class MultiChoicePositiveListener implements DialogInterface.OnClickListener {
	
    final MultiChoiceDialog fragment;
    
	MultiChoicePositiveListener(MultiChoiceDialog fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.listener != null) {
			fragment.listener.onSelected(fragment.getSelectedItems());
		}
	}
}
