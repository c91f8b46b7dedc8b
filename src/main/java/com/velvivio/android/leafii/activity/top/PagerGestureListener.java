/*
 * Turns gestures on a leaf page into host callbacks and image flips. Every fling, scroll and
 * single tap is reported to the host RootActivity with the page's leaf, and a mostly vertical
 * fling faster than 100 in either direction also flips to the next image.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velvivio.android.leafii.activity.root.RootActivity;
import com.velvivio.android.leafii.logging.AppLog;

/**
 * GestureListener for PagerItem
 */
class PagerGestureListener implements GestureDetector.OnGestureListener {
	final LeafPagerItemFragment fragment;

	PagerGestureListener(LeafPagerItemFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		AppLog.verbose("[D] FragmentLeafPagerItem ", "(onDown)");
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		AppLog.verbose("[D] FragmentLeafPagerItem ", "(onFling)");
		// The host must be a RootActivity; the fling is reported before the direction test, so
		// flings that do not flip are reported too.
		boolean consumed = false;
		((RootActivity) fragment.getActivity()).onLeafFling(fragment.getLeaf());
		float xabs = Math.abs (velocityX);
		float yabs = Math.abs (velocityY);
		// Example: velocityX 50 and velocityY -300 give yabs 300, above both 50 and 100, so the
		// page flips; velocityY 80 would not.
		if ((yabs > xabs) && (yabs > 100.0F)) {
			if (e1.getY() > e2.getY()) {
				// to up
				fragment.flipNext();
			} else {
				// to down
				fragment.flipNext();
			}
			consumed = true;
		}
		return consumed;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		((RootActivity) fragment.getActivity()).onLeafScroll(fragment.getLeaf());
		// Every scroll is reported as consumed.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		AppLog.verbose("[D] FragmentLeafPagerItem ", "(onSingleTapUp)");
		((RootActivity) fragment.getActivity()).onLeafTap(fragment.getLeaf());
		return true;
	}
}
