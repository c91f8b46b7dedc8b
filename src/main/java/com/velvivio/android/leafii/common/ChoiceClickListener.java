/*
 * Reports a tap in the choice dialog's list to the fragment's listener with the index and its
 * string, then dismisses the dialog.
 */
package com.velvivio.android.leafii.common;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {
	final ChoiceDialogFragment fragment;
	private final String[] items;

	ChoiceClickListener(ChoiceDialogFragment fragment, String[] items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String item = items[which];

		// With no listener set, the tap just closes the dialog.
		if (fragment.listener != null) {
			fragment.listener.onChoiceSelected(which, item);
		}
		dialog.dismiss();
	}

}
