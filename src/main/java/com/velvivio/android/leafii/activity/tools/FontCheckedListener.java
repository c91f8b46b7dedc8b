package com.velvivio.android.leafii.activity.tools;

import android.widget.RadioGroup;

class FontCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final ActivityTools activity;
	final int prefKeyId;

	FontCheckedListener(ActivityTools activity, int prefKeyId) {
		this.activity = activity;
		this.prefKeyId = prefKeyId;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked button's position is the stored value, e.g. "2" for the third size.
		activity.changeFont(prefKeyId, group.indexOfChild(group.findViewById(checkedId)));
	}
}
