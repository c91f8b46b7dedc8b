/*
 * Passes every list touch event to the adapter's touchForwardListener. It reads that field at each
 * event, so a listener set later still receives events.
 */
package com.velvivio.android.leafii.custom.undo;

import android.view.MotionEvent;
import android.view.View;

class AdapterTouchForwarder implements TouchForwardListener {
	final SwipeUndoAdapter adapter;

	AdapterTouchForwarder(SwipeUndoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTouch(final View view, final MotionEvent motionEvent) {
		if (adapter.touchForwardListener != null) {
			adapter.touchForwardListener.onTouch(view, motionEvent);
		}
	}
}
