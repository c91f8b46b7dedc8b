/*
 * Records each tap in MultiChoiceDialog.selections, using which as an index into the same labels
 * array the dialog displays.
 */
package com.velvivio.android.leafii.common;

import android.content.DialogInterface;

class MultiChoiceItemListener implements DialogInterface.OnMultiChoiceClickListener {
	
	private final String[] labels; 
	final MultiChoiceDialog fragment;
    
	MultiChoiceItemListener(MultiChoiceDialog fragment,String[] labels) {
		this.fragment = fragment;
		this.labels = labels;
	}
	
	@Override
	 public void onClick(DialogInterface dialog, int which,
			boolean isChecked) {
		MultiChoiceDialog.selections.put(labels[which], isChecked);
	}
}
