package com.velvivio.android.leafii.activity.tools;

import android.view.View;
import android.widget.CheckBox;

class LockClickListener implements View.OnClickListener {
	final ActivityTools activity;

	LockClickListener(ActivityTools activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click has already flipped the box, so it holds the state asked for.
		activity.changeLock(((CheckBox) v).isChecked());
	}
}
