package com.velvivio.android.leafii.activity.tools;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final ActivityTools activity;

	SearchClickListener(ActivityTools activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startSearch();
	}
}
