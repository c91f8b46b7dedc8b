/*
 * Routes every touch on the page container into the fragment's gestureDetector, whose result
 * decides whether the event counts as handled.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
	final LeafPagerItemFragment fragment;
	
    PagerTouchListener(LeafPagerItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	// return false : not accept motion event 
	public boolean onTouch(View v, MotionEvent event) {
		return fragment.gestureDetector.onTouchEvent(event);
	}
}
