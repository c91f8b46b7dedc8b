package com.velvivio.android.leafii.custom.undo;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch forwarder to get all the touch event without consuming
 */
public interface TouchForwardListener {
	/**
	 * Get all touch events of the list, without changing it
	 */
	void onTouch(final View view, final MotionEvent motionEvent);
}
